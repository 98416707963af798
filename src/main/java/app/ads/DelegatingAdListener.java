/*
 * Forwards ad lifecycle events to a replaceable listener. On a load or a load failure, it first
 * asks the holder's ad manager for its controller. It hands that controller, or null, to the
 * holder's callback and only then forwards the event.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.MainContentBinding;

import app.adevents.AdEventListener;
import app.adevents.AdLoadError;
import app.data.DatabaseCallback;
import app.logging.AdLog;

/**
 * Wraps a swappable delegate. Every forward runs under lock, so replacing the delegate never
 * overlaps a dispatch. The holder's fontsTab slot carries the video-controller callback and its
 * diyLabel slot the ad manager.
 */
public final class DelegatingAdListener extends AdEventListener {
    /**
     * The callback and manager are read from this holder on each load result, so a change to its
     * slots takes effect on the next event.
     */
    public final MainContentBinding adHolder;
    /**
     * Null drops each event silently; every forwarding method reads it while holding lock.
     */
    public AdEventListener delegate;
    public final Object lock = new Object();

    public DelegatingAdListener(MainContentBinding holder) {
        this.adHolder = holder;
    }

    @Override
    public final void onAdClicked() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        MainContentBinding holder = this.adHolder;
        DatabaseCallback callback = (DatabaseCallback) holder.fontsTab;
        AdManagerBinder manager = (AdManagerBinder) holder.diyLabel;
        // The controller stays null when no manager is set or the remote call throws; the callback
        // is still updated with null in both cases.
        ControllerBinder controller = null;
        if (manager != null) {
            try {
                controller = manager.getController();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        }
        // The callback is updated outside lock and before the delegate hears of the failure, so
        // the controller is handed over first.
        callback.update(controller);
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        MainContentBinding holder = this.adHolder;
        DatabaseCallback callback = (DatabaseCallback) holder.fontsTab;
        AdManagerBinder manager = (AdManagerBinder) holder.diyLabel;
        ControllerBinder controller = null;
        if (manager != null) {
            try {
                controller = manager.getController();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        }
        // Same order as onAdFailedToLoad: the callback gets the controller, then the delegate is
        // notified.
        callback.update(controller);
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }
}
