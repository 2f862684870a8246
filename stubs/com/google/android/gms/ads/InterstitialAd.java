// Stand-in for the ad SDK's interstitial, which no registry here serves: ads are not rebuilt.
// loadAd fetches nothing: the ad is loaded at once. show() shows nothing, only logs it, unloads
// the ad and tells the listener that it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The SDK skips show() until an ad is loaded; this stub runs it even when isLoaded is false.
     */
    public void show() {
        Log.i("InterstitialAd", "shown " + adUnitId);
        loaded = false;
        listener.onAdClosed();
    }
}
