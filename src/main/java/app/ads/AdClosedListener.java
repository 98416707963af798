package app.ads;

/**
 * Runs the caller's action once the interstitial gate is passed: the ad was closed, could not be
 * shown or loaded, or ads are off.
 */
public interface AdClosedListener {
    void onAdClosed();
}
