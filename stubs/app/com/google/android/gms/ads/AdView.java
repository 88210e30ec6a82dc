// Stand-in for the ads SDK's banner view. It counts the load requests it gets and never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import j.c.b.d.a.e;

public class AdView extends FrameLayout {
    public int loadRequests;
    public e lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: records the request; no ad ever arrives. */
    public void a(e request) {
        loadRequests++;
        lastRequest = request;
    }
}
