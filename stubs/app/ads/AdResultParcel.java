// Stand-in for the Mobile Ads SDK's ad result parcel under the name app/ads/AdRequestCallback uses.
package app.ads;

public final class AdResultParcel {
}
