// Stand-in for the appx ad SDK of the Baidu SDK, which can't be had here: only its listener type is used.
package com.baidu.appx;

public class BDSplashAd {
    public interface SplashAdListener {
        void onAdvertisementViewDidHide();
    }
}
