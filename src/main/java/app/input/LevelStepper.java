package app.input;

import android.os.Handler;

import com.app.keyboard.services.SimpleIME;

/**
 * Moves the IME's drawable level in steps of 100 every 10 ms. Mode 0 steps down and any other mode
 * steps up, and each run reposts itself until the level passes lastRmsLevel.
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
        switch (mode) {
            case 0: {
                int limit = SimpleIME.lastRmsLevel;
                int newLevel = ime.level - 100;
                ime.level = newLevel;
                ime.levelDrawable.setLevel(newLevel);
                int currentLevel = ime.level;
                LevelStepper levelStepper = ime.fallRunnable;
                Handler handler = ime.fallHandler;
                // The step that crosses the limit is still applied. For level 1000 and limit 700,
                // the sequence is 900, 800, 700, then 600, where it stops, and currentRmsLevel is set
                // to 700.
                if (currentLevel >= limit) {
                    handler.postDelayed(levelStepper, 10L);
                    return;
                } else {
                    handler.removeCallbacks(levelStepper);
                    ime.currentRmsLevel = limit;
                    return;
                }
            }
            default: {
                int limit = SimpleIME.lastRmsLevel;
                int newLevel = ime.level + 100;
                ime.level = newLevel;
                ime.levelDrawable.setLevel(newLevel);
                int currentLevel = ime.level;
                LevelStepper levelStepper = ime.riseRunnable;
                Handler handler = ime.riseHandler;
                // Reaching the limit exactly still reposts, so the run that stops always lands up
                // to 100 past it.
                if (currentLevel <= limit) {
                    handler.postDelayed(levelStepper, 10L);
                    return;
                } else {
                    handler.removeCallbacks(levelStepper);
                    ime.currentRmsLevel = limit;
                    return;
                }
            }
        }
    }
}
