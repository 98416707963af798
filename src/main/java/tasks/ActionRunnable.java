package tasks;

import android.app.Activity;
import android.content.SharedPreferences;

import app.keyboard.adapters.ThemeListAdapter;
import app.keyboard.background.PrefsGridFragment;
import callbacks.PrefsLoadLambda;

/**
 * UI-thread step posted after a background load; kind 18 follows the themes grid's load.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18: shows the loaded themes in the grid. The applied theme gets the tick: ThemeActivity
     * marks it with isKeyBGPos 100 and saves its picture as selectedTheme.
     */
    @Override
    public final void run() {
        PrefsLoadLambda lambda = (PrefsLoadLambda) this.target;
        PrefsGridFragment fragment = (PrefsGridFragment) lambda.host;
        SharedPreferences prefs = fragment.getPrefs();
        String selected = "";
        if (prefs.getInt("isKeyBGPos", 0) == 100) {
            selected = "file:///android_asset/" + prefs.getString("selectedTheme", "");
        }
        fragment.setAdapter(new ThemeListAdapter((Activity) fragment.requireContext(), fragment.getItems(), selected));
        fragment.getGridView().setAdapter(fragment.getAdapter());
        fragment.getGridView().setOnItemClickListener(lambda);
    }
}
