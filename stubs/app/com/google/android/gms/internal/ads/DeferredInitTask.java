// Stand-in for the ads SDK's deferred init task, which the settings manager keeps wrapped.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class DeferredInitTask {
    public MobileAdsInitializer initializer;
    public Context context;

    public DeferredInitTask(MobileAdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context.getApplicationContext();
    }
}
