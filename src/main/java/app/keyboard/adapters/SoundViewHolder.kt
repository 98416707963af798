package app.keyboard.adapters

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.controls.ClickHandler

/**
 * Each holder creates its own MediaPlayer once, when the holder is made, and reuses it across
 * binds. Clicks go to ClickHandler with code 2.
 */
class SoundViewHolder(private val adapter: SoundAdapter, view : View) : RecyclerView.ViewHolder(view) {

    var currentPosition = 0
    val nameText: TextView = view.findViewById(R.id.nameText)
    val iconView: ImageView = view.findViewById<View>(R.id.audioIcon) as ImageView
    lateinit var mediaPlayer: MediaPlayer
    init {
        mediaPlayer = MediaPlayer()

        itemView.setOnClickListener(ClickHandler(adapter, 2, this))
    }

}
