// Stand-in for the ads SDK's task that tells the listener the initializer's status.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class StatusNotifier implements Runnable {
    public MobileAdsInitializer initializer;
    public OnInitializationCompleteListener listener;

    public StatusNotifier(MobileAdsInitializer initializer, OnInitializationCompleteListener listener) {
        this.initializer = initializer;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(initializer.initializationStatus);
    }
}
