// Stand-in for the ad SDK of the Baidu SDK, which can't be had here: an interstitial that is never ready.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdReady() {
        // Always false because loadAd loads nothing, unlike the real SDK once loaded.
        return false;
    }

    public void showAd(Activity activity) {
    }
}
