// Stand-in for the ad SDK's banner, which no registry here serves: ads are not rebuilt. It is a
// plain View, so layouts hold it; loadAd fetches nothing and only logs the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    /**
     * Ignores adSize and adUnitId, which the SDK's banner reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner requested");
    }
}
