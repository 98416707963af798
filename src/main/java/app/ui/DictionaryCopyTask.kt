package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.app.keyboard.MainActivity
import common.Globals
import java.io.File

/**
 * Work handed to a handler or an executor. Kind 8 (a MainActivity and its try-keyboard field)
 * opens the soft keyboard on the field; kind 10 (an app.data.DatabaseCallback and a language's
 * word file) makes that file's lines the dictionary words.
 */
class DictionaryCopyTask(val owner: Any, val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                val editText = target as EditText
                editText.requestFocus()
                ((owner as MainActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, 0)
            }
            else -> {
                val words = (target as File).readLines()
                // the list is also filled by MainActivity.loadEnglishDictionary on another thread
                synchronized(Globals.dictionaryWords) {
                    Globals.dictionaryWords.clear()
                    Globals.dictionaryWords.addAll(words)
                }
            }
        }
    }
}
