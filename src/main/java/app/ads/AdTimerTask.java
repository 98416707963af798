package app.ads;

import java.util.TimerTask;

/**
 * Ticks beside showAd's ad load. Nothing keeps its Timer, so the task cancels itself on its first
 * tick rather than firing every second for good.
 */
public final class AdTimerTask extends TimerTask {
    @Override
    public void run() {
        cancel();
    }
}
