// Stand-in for the ads SDK's fallback initialization status (no adapters ready).
package com.google.android.gms.internal.ads;

public class FallbackInitializationStatus {
    public MobileAdsInitializer initializer;

    public FallbackInitializationStatus(MobileAdsInitializer initializer) {
        this.initializer = initializer;
    }
}
