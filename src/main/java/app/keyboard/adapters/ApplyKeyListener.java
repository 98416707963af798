/*
 * Handles a tap on a key background tile by showing the tile's tick and a toast, then saving the
 * choice to the app's shared preferences. It writes the tile's image resource as the key
 * background, the matching space-key entry from the adapter's table when the position is in range,
 * the chosen position and an applied flag. It then redraws the running keyboard and rebinds the
 * list.
 */
package app.keyboard.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.ime.AppSettings;
import clipboard.ImageKey;
import com.app.keyboard.services.SimpleIME;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyKeyListener implements View.OnClickListener {

    public final ThemeViewHolder holder;

    public final KeyBackgroundAdapter adapter;

    public final ImageKey imageKey;

    public final int position;

    public ApplyKeyListener(ThemeViewHolder holder, KeyBackgroundAdapter adapter, ImageKey imageKey, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.imageKey = imageKey;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        holder.thumb.setVisibility(View.VISIBLE);
        Context context = this.adapter.context;
        Toast.makeText(context, "Key Apply Successfully", Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE);
        // The new editor is stored on the adapter, and each write below reads it back from there.
        adapter.editor = sharedPreferences.edit();
        SharedPreferences.Editor editor = adapter.editor;
        Intrinsics.checkNotNull(editor);
        editor.putInt("key_bg", imageKey.imageResId).apply();
        // Positions outside keyBackgrounds are still saved under isKeyBGPos along with the flag,
        // but key_space keeps its previous value. For example, with a four-entry table, position 4
        // skips this write.
        if (position >= 0) {
            if (position < adapter.keyBackgrounds.length) {
                SharedPreferences.Editor editor2 = adapter.editor;
                if (editor2 != null) {
                    SharedPreferences.Editor editor3 = editor2.putInt("key_space", adapter.keyBackgrounds[this.position]);
                    if (editor3 != null) {
                        editor3.apply();
                    }
                }
            }
        }
        SharedPreferences.Editor editor4 = this.adapter.editor;
        Intrinsics.checkNotNull(editor4);
        editor4.putInt("isKeyBGPos", this.position).apply();
        SharedPreferences.Editor editor5 = this.adapter.editor;
        Intrinsics.checkNotNull(editor5);
        editor5.putBoolean("isKeyBGApplied", true).apply();
        // The redraw runs only while a keyboard view exists; the saved values are written either
        // way.
        if (SimpleIME.keyboardView != null) {
            SimpleIME.keyboardView.invalidate();
            SimpleIME.keyboardView.invalidateAllKeys();
        }
        this.adapter.notifyDataSetChanged();
    }
}
