/*
 * Holds one row of a sound list. It finds the name and icon views once and creates its own
 * MediaPlayer. Row clicks go to a ClickHandler of kind `KIND_SOUND_SELECT`, which is given the
 * adapter and this holder.
 */
package app.keyboard.adapters

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.keyboard.controls.ClickHandler
import com.app.keyboard.R
import androidx.recyclerview.widget.RecyclerView

class SoundViewHolder(@JvmField val adapter: SoundAdapter, view : View) : RecyclerView.ViewHolder(view) {

    // The bound row; set by SoundAdapter and read by the click handler.
    @JvmField
    var position = 0
    @JvmField
    val nameText: TextView = view.findViewById(R.id.nameText)
    @JvmField
    val iconView: ImageView = view.findViewById(R.id.audioIcon)
    lateinit var mediaPlayer: MediaPlayer
    init {
        // Set in `init`, so the `lateinit` field is always filled before any use, one player per
        // holder.
        mediaPlayer = MediaPlayer()

        itemView.setOnClickListener(ClickHandler(adapter, ClickHandler.KIND_SOUND_SELECT, this))
    }

}
