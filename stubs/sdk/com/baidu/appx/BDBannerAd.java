// Stand-in for the appx ad SDK of the Baidu SDK, which can't be had here: a list banner that stays an empty view.
package com.baidu.appx;

import android.content.Context;
import android.view.View;

public class BDBannerAd extends View {
    public interface BannerAdListener {
        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidClick();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementViewWillStartNewIntent();
    }

    public BDBannerAd(Context context, String appKey, String adId) {
        super(context);
    }

    public void setAdSize(int size) {
    }

    /**
     * The listener is dropped, so no callback ever fires here, unlike the real banner.
     */
    public void setAdListener(BannerAdListener listener) {
    }
}
