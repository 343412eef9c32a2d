// Stand-in for the ad SDK of the Baidu SDK, which can't be had here: a banner that stays an empty view.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }
}
