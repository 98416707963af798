package app.input;

import android.os.Handler;

import com.app.keyboard.services.SimpleIME;

/**
 * Moves the IME's drawable level in steps of 100 every 10 ms. Mode 0 steps down and any other mode
 * steps up, and each run reposts itself until the level passes levelLimit.
 */
public final class LevelStepper implements Runnable {
    public final int mode;
    public final SimpleIME ime;

    public LevelStepper(SimpleIME ime, int mode) {
        this.mode = mode;
        this.ime = ime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int stepMode = this.mode;
        SimpleIME simpleIME = this.ime;
        switch (stepMode) {
            case 0: {
                int limit = SimpleIME.lastRmsLevel;
                int newLevel = simpleIME.level - 100;
                simpleIME.level = newLevel;
                simpleIME.levelDrawable.setLevel(newLevel);
                int currentLevel = simpleIME.level;
                LevelStepper levelStepper = simpleIME.fallRunnable;
                Handler handler = simpleIME.fallHandler;
                // The step that crosses the limit is still applied. For level 1000 and limit 700,
                // the sequence is 900, 800, 700, then 600, where it stops, and pendingLevel is set
                // to 700.
                if (currentLevel >= limit) {
                    handler.postDelayed(levelStepper, 10L);
                    return;
                } else {
                    handler.removeCallbacks(levelStepper);
                    simpleIME.currentRmsLevel = limit;
                    return;
                }
            }
            default: {
                int limit = SimpleIME.lastRmsLevel;
                int newLevel = simpleIME.level + 100;
                simpleIME.level = newLevel;
                simpleIME.levelDrawable.setLevel(newLevel);
                int currentLevel = simpleIME.level;
                LevelStepper levelStepper = simpleIME.riseRunnable;
                Handler handler = simpleIME.riseHandler;
                // Reaching the limit exactly still reposts, so the run that stops always lands up
                // to 100 past it.
                if (currentLevel <= limit) {
                    handler.postDelayed(levelStepper, 10L);
                    return;
                } else {
                    handler.removeCallbacks(levelStepper);
                    simpleIME.currentRmsLevel = limit;
                    return;
                }
            }
        }
    }
}
