// Stand-in for the ads SDK's initialization-complete listener.
package com.google.android.gms.ads.initialization;

import com.google.android.gms.internal.ads.FallbackInitializationStatus;

/**
 * The SDK's method is abstract and takes an InitializationStatus; here it has an empty default
 * body.
 */
public interface OnInitializationCompleteListener {

    /** Told the initialization status; the stand-in only ever reports its fallback status. */
    default void onInitializationComplete(FallbackInitializationStatus status) {
    }
}
