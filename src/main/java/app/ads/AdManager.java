package app.ads;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The screen's interstitial ad: loads it, asks to show it, and passes the pause on.
 */
public class AdManager {
    /**
     * Set once per manager; every call below goes to this one ad object.
     */
    public StartAppAd interstitial;

    public AdManager(Activity activity) {
        // The ad is bound to this activity, so each screen needs its own AdManager.
        interstitial = new StartAppAd(activity);
    }

    public void load() {
        interstitial.loadAd();
    }

    /**
     * Returns whether an ad was shown.
     */
    public boolean show() {
        return interstitial.showAd();
    }

    public void pause() {
        // Forwards the screen's pause so the ad can pause with it.
        interstitial.onPause();
    }
}
