// Stand-in for the StartApp interstitial ad. It counts what it is asked; nothing ever loads, so
// nothing is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public int loadRequests;
    public int showRequests;
    public int pauses;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        loadRequests++;
    }

    /** Returns whether an ad was shown: never. */
    public boolean showAd() {
        showRequests++;
        return false;
    }

    public void onPause() {
        pauses++;
    }
}
