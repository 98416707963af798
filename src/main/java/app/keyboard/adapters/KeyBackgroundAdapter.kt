/*
 * Lists key background images in a RecyclerView and marks the one currently chosen. Each row shows
 * its item's `imageResId` as the preview background. A thumb marker is shown only on the row whose
 * index equals the stored "isKeyBGPos" preference, and on no row when that value is 100. A click
 * hands the holder, this adapter, the item and its position to ApplyKeyListener.
 */
package app.keyboard.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ime.AppSettings
import clipboard.ImageKey
import com.app.keyboard.R

class KeyBackgroundAdapter(@JvmField val context: Context,
                           private val items: List<ImageKey>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read again on every bind, so a changed "isKeyBGPos" shows up once the rows are rebound.
     */
    private var prefs = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE)
    /**
     * Starts null and is never created in this class.
     */
    @JvmField
    var editor : SharedPreferences.Editor? = null

    /**
     * A fixed table of drawable IDs held apart from `items`; nothing here ties its order or length
     * to the list.
     */
    @JvmField
    val keyBackgrounds: IntArray = intArrayOf(R.drawable.background, R.drawable.key_background_1, R.drawable.key_background_2, R.drawable.key_background_3, R.drawable.key_background_4, R.drawable.key_background_5, R.drawable.key_background_6, R.drawable.key_background_7, R.drawable.key_background_8, R.drawable.key_background_9, R.drawable.key_background_10, R.drawable.key_background_12, R.drawable.key_background_13, R.drawable.key_background_14, R.drawable.key_background_15, R.drawable.key_background_16, R.drawable.key_background_17, R.drawable.key_background_18, R.drawable.key_background_19, R.drawable.key_background_20)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        // `attachToRoot` is false because RecyclerView adds the row itself.
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.background_key_item, parent, false)
        val vh = ThemeViewHolder(view)
        // The view lookups run once per holder, so binding a row does not repeat them.
        vh.thumb = view.findViewById(R.id.keyBGThumb)
        vh.preview = view.findViewById(R.id.keyBGPreview)
        return vh;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        val vh = holder as ThemeViewHolder
        val keyBackground = items[position]
        vh.preview.setBackgroundResource(keyBackground.imageResId)
        // Falls back to 0, so with no saved choice the first row shows as selected.
        val pos = prefs.getInt("isKeyBGPos", 0)
        // For example, a stored 3 shows the thumb on row 3 only, and a stored 100 hides it on
        // every row.
        vh.thumb.visibility = if(pos == 100) {View.GONE } else if(pos == position){ View.VISIBLE } else { View.GONE }
        // A new listener is set on each bind so it holds the item and position of the row as it is
        // now bound.
        vh.itemView.setOnClickListener(ApplyKeyListener(vh, this, keyBackground, position))
    }

    override fun getItemCount(): Int{
        return items.size
    }


}
