// Stand-in for the ads SDK's client singleton; its flags reads feature flags.
package com.google.android.gms.internal.ads;

public class AdsClient {
    public static AdsClient instance = new AdsClient();

    public Flags flags = new Flags();

    public static class Flags {
        /** The flag's value: always its default here. */
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
