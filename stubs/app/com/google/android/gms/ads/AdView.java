// Stand-in for the ads SDK's banner view. It counts the load requests it gets and never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public int loadRequests;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records the request; no ad ever arrives. */
    public void loadAd(AdRequest request) {
        loadRequests++;
        lastRequest = request;
    }
}
