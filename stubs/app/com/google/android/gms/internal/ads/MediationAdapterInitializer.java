// Stand-in for the ads SDK's mediation adapter initializer: records that it was started.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MediationAdapterInitializer {
    public static MediationAdapterInitializer instance;

    public boolean started;

    public void initialize(Context context, String appId) {
        started = true;
    }
}
