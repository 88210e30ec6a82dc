// Stand-in for the ads SDK's mediation adapter creator: nothing to create.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
