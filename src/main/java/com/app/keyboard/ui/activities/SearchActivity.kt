/*
 * Shows a search field in a window set to top gravity and full width, with the soft keyboard
 * forced visible. AppSettings.isSearchActive is set in onCreate and cleared on pause and destroy.
 * Losing window focus finishes the activity.
 */
package com.app.keyboard.ui.activities

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.BackCallback
import androidx.appcompat.app.AppCompatActivity
import com.app.keyboard.R
import app.ime.AppSettings

class SearchActivity : AppCompatActivity() {

    // Search input
    lateinit var searchInput: EditText
    val backPressCallback = BackCallback(this, 2)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.TOP
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        AppSettings.isSearchActive = true
        searchInput = findViewById<EditText>(R.id.search_edittxt)
        getOnBackPressedDispatcher().addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        AppSettings.isSearchActive = false
        super.onDestroy()
    }

    /**
     * Clearing the flag here drops it as soon as the screen is paused; since only onCreate sets
     * it, resuming does not turn it back on.
     */
    public override fun onPause() {
        AppSettings.isSearchActive = false
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            finish()
        }
    }
}
