/*
 * Lists sound effects as recycler rows, each showing the sound's numeric id as text and an icon
 * that marks the saved choice. The constructor opens the app's main preferences and builds a table
 * of raw sound resource ids. Binding reads the preferences back through the holder's adapter
 * field, and only the row whose position equals the integer saved under "item" shows its icon.
 */
package app.keyboard.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.ime.AppSettings;
import clipboard.SoundEffect;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SoundEffect> sounds;
    public final Context context;
    public final SharedPreferences prefs;
    public final int[] soundResIds;

    public SoundAdapter(Context context, List<SoundEffect> sounds) {
        Intrinsics.checkNotNullParameter(sounds, "sounds");
        this.sounds = sounds;
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        // A fixed table of thirty raw resource ids, kept in this order and not sorted by value.
        this.soundResIds = new int[]{2131886083, 2131886094, 2131886105, 2131886107, 2131886108, 2131886109, 2131886110, 2131886111,
                2131886112, 2131886084, 2131886085, 2131886086, 2131886087, 2131886088, 2131886089, 2131886090,
                2131886091, 2131886092, 2131886093, 2131886095, 2131886096, 2131886097, 2131886098, 2131886099,
                2131886100, 2131886101, 2131886102, 2131886103, 2131886104, 2131886106};
    }

    @Override
    public final int getItemCount() {
        return this.sounds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        SoundViewHolder soundViewHolder = (SoundViewHolder) recyclerHolder;
        Object sound = this.sounds.get(position);
        Intrinsics.checkNotNullParameter(sound, "sound");
        // The position is stored before the check below, which compares against this holder field
        // rather than the argument.
        soundViewHolder.position = position;
        Object shownSound = this.sounds.get(position);
        Intrinsics.checkNotNullParameter(shownSound, "sound");
        soundViewHolder.nameText.setText(String.valueOf(((SoundEffect) shownSound).soundId));
        // With nothing saved the default is 0, so row 0 is marked. With 3 saved, only the fourth
        // row shows the icon, and every other row sets it to GONE, which also clears a recycled
        // row's old icon.
        if (soundViewHolder.adapter.prefs.getInt("item", 0) == soundViewHolder.position) {
            soundViewHolder.iconView.setVisibility(View.VISIBLE);
        }
        else {
            soundViewHolder.iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows inflate with the adapter's context and are not attached, since the RecyclerView
        // adds them.
        View row = LayoutInflater.from(this.context).inflate(2131558556, parent, false);
        Intrinsics.checkNotNull(row);
        return new SoundViewHolder(this, row);
    }
}
