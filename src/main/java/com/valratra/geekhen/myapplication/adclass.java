/*
 * Holds the SDK app key and ad unit id strings, plus an inner listener class that a single object
 * can register for banner, interstitial and splash ads. Each of the six callbacks has an empty
 * body, so ad events are received but nothing happens.
 */
package com.valratra.geekhen.myapplication;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.baidu.appx.BDSplashAd;

public class adclass {
    public String SDK_APP_KEY = "YOUR_SDK_APP_KEY";
    public String SDK_BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    public String SDK_INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_ID";
    public String SDK_NATIVE_AD_ID = "YOUR_NATIVE_AD_ID";
    public String SDK_APPWALL_AD_ID = "YOUR_APPWALL_AD_ID";
    public String SDK_LIST_AD = "YOUR_LIST_AD_ID";


    /**
     * This is an inner (non-static) class, so creating one needs an enclosing instance, as in new
     * adclass().new AdListener(tag).
     */
    public class AdListener implements BDBannerAd.BannerAdListener,
            BDInterstitialAd.InterstitialAdListener,
            BDSplashAd.SplashAdListener {

        /**
         * Label supplied by the caller when the listener is constructed.
         */
        private String stringTag;

        public AdListener(String stringTag) {
            super();
            this.stringTag = stringTag;
        }

        @Override
        public void onAdvertisementViewDidShow() {
        }

        @Override
        public void onAdvertisementViewDidClick() {
        }

        @Override
        public void onAdvertisementDataDidLoadSuccess() {
        }

        @Override
        public void onAdvertisementDataDidLoadFailure() {
        }

        @Override
        public void onAdvertisementViewDidHide() {

        }

        @Override
        public void onAdvertisementViewWillStartNewIntent() {

        }

    }
}
