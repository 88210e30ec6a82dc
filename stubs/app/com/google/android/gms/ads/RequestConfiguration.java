// Stand-in for the ads SDK's RequestConfiguration: -1 in a field means "not configured".
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
