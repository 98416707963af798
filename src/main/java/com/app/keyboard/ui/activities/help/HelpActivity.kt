package com.app.keyboard.ui.activities.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.keyboard.MainActivity
import com.app.keyboard.R

/**
 * How to set up and use the keyboard: shown on the first run by StartActivity and from home's help
 * action. Going on marks the first run done and opens home.
 */
class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        findViewById<View>(R.id.helpDone).setOnClickListener {
            // StartActivity sends later launches straight to MainActivity
            getSharedPreferences("Keyboard_Pref_", MODE_PRIVATE).edit().putBoolean("first.run", true).apply()
            // an open home comes back to the front instead of a second one
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
    }
}
