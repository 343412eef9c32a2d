// Stand-in for the ad SDK of the Baidu SDK, which can't be had here: nothing to set up.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}
