// Stand-in for the Mobile Ads SDK's mediation adapter creator under the name StartActivity uses
// (there are no adapters).
package com.google.android.gms.internal.ads;

public final class Qa {
}
