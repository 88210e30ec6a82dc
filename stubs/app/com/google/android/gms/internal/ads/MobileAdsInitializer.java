// Stand-in for the ads SDK's process-wide initializer (the MobileAds singleton). It holds the settings
// manager and the request configuration; there is no network and no ad ever fills.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsInitializer {
    public static MobileAdsInitializer instance;

    public final Object lock = new Object();
    public boolean initialized;
    public MobileAdsSettingManager settingManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration();
    public FallbackInitializationStatus initializationStatus;

    public static synchronized MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    /** Creates the settings manager once. */
    public void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new MobileAdsSettingManager();
        }
    }

    /** The SDK version. */
    public String getVersionString() {
        return "stand-in-1";
    }

    /** The initialization callback handed to the settings manager. */
    public class InitializationCallback {
        public OnInitializationCompleteListener listener;

        public InitializationCallback(OnInitializationCompleteListener listener, Object unused) {
            this.listener = listener;
        }
    }
}
