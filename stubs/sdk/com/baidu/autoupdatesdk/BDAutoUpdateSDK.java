// Stand-in for the update check of the Baidu SDK, which can't be had here: it finds no update and reports completion.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        // Called back at once with no network check, unlike the real SDK.
        callback.onCheckComplete();
    }
}
