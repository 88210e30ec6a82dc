// Stand-in for the ads SDK's feature flag: a name-less flag holding its default value.
package com.google.android.gms.internal.ads;

public class Flag<T> {
    public T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
