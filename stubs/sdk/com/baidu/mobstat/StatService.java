// Stand-in for the statistics of the Baidu SDK, which can't be had here: nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
