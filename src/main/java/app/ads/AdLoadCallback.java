package app.ads;

import app.adevents.AdLoadError;
import app.ui.ResourceHelper;

/**
 * Load callback of ResourceHelper.showAd's interstitial (kind 0). With no ad to show, the loading
 * dialog closes and the caller's action runs.
 */
public final class AdLoadCallback {
    public final int kind;
    public final ResourceHelper helper;

    public AdLoadCallback(int kind, ResourceHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    public void onAdFailedToLoad(AdLoadError error) {
        helper.dismissDialog();
        helper.notifyAdClosed();
    }
}
