/*
 * Applies a font-style choice from a list. A tap on any position other than
 * AppSettings.selectedFontIndex resets the language-change flag to 0, saves the position as
 * CurrFontStyle, and commits both with one apply. It then updates the in-memory index, refreshes
 * the adapter and resets the keyboard background. Tapping the item that is already selected does
 * nothing.
 */
package app.keyboard.actions;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.ime.AppSettings;
import app.keyboard.adapters.SelectionAdapter;
import com.app.keyboard.ui.activities.DiyKeyboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FontStyleClickListener implements AdapterView.OnItemClickListener {
    public final DiyKeyboardActivity activity;
    public final SelectionAdapter adapter;

    public FontStyleClickListener(DiyKeyboardActivity activity, SelectionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DiyKeyboardActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BaseAdapter adapter = this.adapter;
        if (position != AppSettings.selectedFontIndex) {
            AppSettings.langChangeFlag = 0;
            SharedPreferences.Editor editor = activity.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putInt("flg_lang_change", 0);
            SharedPreferences.Editor editor2 = activity.prefsEditor;
            Intrinsics.checkNotNull(editor2);
            editor2.putInt("CurrFontStyle", position);
            SharedPreferences.Editor editor4 = activity.prefsEditor;
            Intrinsics.checkNotNull(editor4);
            editor4.apply();
            AppSettings.selectedFontIndex = position;
            // The adapter is refreshed only after selectedFontIndex holds the new position.
            adapter.notifyDataSetChanged();
            activity.resetKeyboardBackground();
        }
    }
}
