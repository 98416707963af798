// Stand-in for the Mobile Ads SDK's AdListener under the name the code uses.
package app.adevents;

public abstract class AdEventListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }
}
