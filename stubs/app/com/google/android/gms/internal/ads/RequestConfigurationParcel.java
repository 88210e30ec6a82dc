// Stand-in for the ads SDK's request configuration parcel.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class RequestConfigurationParcel {
    public RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
