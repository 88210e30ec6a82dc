// Stand-in for the ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    /** Returns a new, empty request. */
    public static AdRequest a() {
        return new AdRequest();
    }

    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
