package app.keyboard.adapters

import android.view.MotionEvent
import android.view.View
import app.ime.KeyCharTables
import com.app.keyboard.services.SimpleIME

/**
 * On release, commits the character at `position` from the table chosen by owner.tableIndex (0 to
 * 4): the recent emojis, or the table the tab's grid shows (KeyboardClickListener actions 1-4).
 * Any other value commits nothing.
 */
class KeyTouchListener(
    private val owner: EmojiImageAdapter,
    val position: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Do nothing here
            }
            // Text is committed on release only, with the cursor placed after it.
            MotionEvent.ACTION_UP -> {
                if(owner.tableIndex == 0){
                    SimpleIME.instance.currentInputConnection.commitText(KeyCharTables.recentEmoji[position],1)
                }
                else if(owner.tableIndex == 1){
                    SimpleIME.instance.currentInputConnection.commitText(remember(KeyCharTables.emojiTableF[position]),1)
                }
                else if(owner.tableIndex == 2){
                    SimpleIME.instance.currentInputConnection.commitText(remember(KeyCharTables.emojiTableB[position]),1)
                }
                else if(owner.tableIndex == 3){
                    SimpleIME.instance.currentInputConnection.commitText(remember(KeyCharTables.emojiTableC[position]),1)
                }
                else if(owner.tableIndex == 4){
                    SimpleIME.instance.currentInputConnection.commitText(remember(KeyCharTables.emojiTableS[position]),1)
                }
            }
        }
        // Every event is consumed; keeping ACTION_DOWN is what lets this view receive ACTION_UP.
        return true // Event handled
    }

    // An emoji committed from a tab goes to the front of the recent tab's table (action 5).
    private fun remember(emoji: String): String {
        KeyCharTables.recentEmoji.remove(emoji)
        KeyCharTables.recentEmoji.add(0, emoji)
        return emoji
    }

}
