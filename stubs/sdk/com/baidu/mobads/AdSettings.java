// Stand-in for the ad SDK of the Baidu SDK, which can't be had here: the keywords are dropped.
package com.baidu.mobads;

public class AdSettings {
    public static void setKey(String[] keys) {
    }
}
