// Stand-in for the ads SDK's settings manager (IMobileAdsSettingManager): records what it was given.
package j.c.b.d.f.a;

import android.os.RemoteException;

import j.c.b.d.d.b;

public class oj2 {
    public xk2.a initCallback;
    public ua adapterCreator;
    public boolean initialized;
    public b<?> wrapped;
    public tl2 requestConfiguration;

    public void X1(xk2.a callback) throws RemoteException {
        initCallback = callback;
    }

    public void h2(ua creator) throws RemoteException {
        adapterCreator = creator;
    }

    public void X() throws RemoteException {
        initialized = true;
    }

    public void f7(String appId, b<?> wrapped) throws RemoteException {
        this.wrapped = wrapped;
    }

    public void N6(tl2 configuration) throws RemoteException {
        requestConfiguration = configuration;
    }
}
