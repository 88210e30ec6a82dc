// Stand-in for the ads SDK's settings manager (IMobileAdsSettingManager): records what it was given.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Each setter only stores its argument and initialize only sets a flag; nothing is sent anywhere
 * and no RemoteException is ever thrown.
 */
public class MobileAdsSettingManager {
    public MobileAdsInitializer.InitializationCallback initCallback;
    public AdapterCreator adapterCreator;
    public boolean initialized;
    public ObjectWrapper<?> initTask;
    public RequestConfigurationParcel requestConfiguration;

    public void setInitializationCallback(MobileAdsInitializer.InitializationCallback callback) throws RemoteException {
        initCallback = callback;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        adapterCreator = creator;
    }

    public void initialize() throws RemoteException {
        initialized = true;
    }

    public void setInitTask(String appId, ObjectWrapper<?> initTask) throws RemoteException {
        this.initTask = initTask;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        requestConfiguration = configuration;
    }
}
