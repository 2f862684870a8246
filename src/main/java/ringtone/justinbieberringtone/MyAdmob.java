/*
 * Wraps Google Mobile Ads setup for one activity: a single AdRequest is built once and reused for
 * the banner and every interstitial load. createAdmobInterstitial must run before
 * showAdmobInterstitial, since the latter uses the interstitial field it sets.
 */
package ringtone.justinbieberringtone;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdmob  {

    private Context context;
    private InterstitialAd interstitial;
    private AdRequest adRequest;

    public  MyAdmob(Context context){
        this.context=context;
        adRequest = new AdRequest.Builder().build();
    }

    public void createAdmobInterstitial() {

        // Create an interstitial ad and load it.
        interstitial = new InterstitialAd((Activity) context);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loading again after the ad closes keeps an interstitial ready for the next show.
                interstitial.loadAd(adRequest);
            }
        });
        interstitial.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitial.loadAd(adRequest);
    }

    public void showAdmobInterstitial(){
        // Does nothing if no ad has finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.loadAd(adRequest);
        }
    }

    public void createAdmobBanner(Activity activity){
        // Expects the activity's layout, already set, to contain an AdView with id adView.
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }
}
