/*
 * Shows a list of text styles built from ContextRegistry.labels and ContextRegistry.asciiLines,
 * alongside a text box, a clear icon, three option tabs and an info panel. onCreate must run
 * before anything else uses the class: it assigns every lateinit field, makes the first option
 * label darker than the other two, and builds the adapter from the current previewText and
 * styleIndex. All input goes to separate listener objects, each given this activity and an integer
 * code, so click and typing behaviour lives in those classes, which can reach the public fields
 * here.
 */
package com.app.keyboard.ui.activities

import app.keyboard.actions.TextStyleClickListener
import app.keyboard.adapters.KeyLabelAdapter
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import callbacks.PrefsLoadLambda
import com.app.keyboard.R
import com.app.keyboard.views.CustomTextView
import com.google.android.material.datepicker.ClearTextListener
import app.dictionary.ContextRegistry
import watchers.TextInputWatcher

class FancyTextActivity : Activity() {

    /**
     * The adapter keeps the string it was given, so assigning a new value here after onCreate does
     * not by itself change what the list shows.
     */
    @JvmField var previewText = "font style"
    lateinit var firstOptionIndicator: View
    lateinit var thirdOptionIndicator: View
    lateinit var clearImage: ImageView
    lateinit var fontAdapter: KeyLabelAdapter
    lateinit var textInput: EditText
    lateinit var firstOptionLabel: CustomTextView
    lateinit var secondOptionLabel: CustomTextView
    lateinit var thirdOptionLabel: CustomTextView
    lateinit var fontList: ListView
    lateinit var firstOptionLayout: LinearLayout
    lateinit var secondOptionLayout: LinearLayout
    lateinit var thirdOptionLayout: LinearLayout

    lateinit var secondOptionIndicator: View

    /**
     * previewText and styleIndex are passed to the adapter when it is built in onCreate.
     */
    @JvmField var styleIndex = 1
    var currentFontName: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fancy_text)
        firstOptionLabel = findViewById<CustomTextView>(R.id.tv1)
        secondOptionLabel = findViewById<CustomTextView>(R.id.tv2)
        thirdOptionLabel = findViewById<CustomTextView>(R.id.tv3)
        firstOptionLayout = findViewById<LinearLayout>(R.id.query_search_layout1)
        secondOptionLayout = findViewById<LinearLayout>(R.id.query_search_layout2)
        thirdOptionLayout = findViewById<LinearLayout>(R.id.query_search_layout3)
        // At launch the first label is #313131 and the other two are #5F5F5F, so the first option
        // starts out highlighted.
        firstOptionLabel.setTextColor(Color.parseColor("#313131"))
        secondOptionLabel.setTextColor(Color.parseColor("#5F5F5F"))
        thirdOptionLabel.setTextColor(Color.parseColor("#5F5F5F"))
        firstOptionIndicator = findViewById<View>(R.id.trendingDivider)
        secondOptionIndicator = findViewById<View>(R.id.scopyDivider)
        thirdOptionIndicator = findViewById<View>(R.id.trendingScopyDivider)
        textInput = findViewById<EditText>(R.id.search_editTxt)
        clearImage = findViewById<ImageView>(R.id.searchClearBV)
        fontList = findViewById<ListView>(R.id.font_list)
        applicationContext
                .getSharedPreferences("NameArtPref", MODE_PRIVATE)
                .edit()
                .apply()

        // Create the ListView adapter
        fontAdapter =
                KeyLabelAdapter(
                        applicationContext,
                        ContextRegistry.labels,
                        ContextRegistry.asciiLines,
                        previewText,
                        styleIndex,
                )

        // Set the ListView adapter
        fontList.adapter = fontAdapter
        // Each listener gets this activity plus a code: the list, the text box and the clear icon
        // use codes 2, 1 and 5 with three different classes.
        fontList.onItemClickListener = PrefsLoadLambda(2, this)
        textInput.addTextChangedListener(TextInputWatcher(this, 1))
        // Click handler of the clear image
        clearImage.setOnClickListener(ClearTextListener(5, this))
        // The three tabs pass 0, 1 and 2 in first, second, third order, and the info panel passes
        // 3, so one listener class serves all four sources and the code tells them apart.
        firstOptionLayout.setOnClickListener(TextStyleClickListener(this, 0))
        secondOptionLayout.setOnClickListener(TextStyleClickListener(this, 1))
        thirdOptionLayout.setOnClickListener(TextStyleClickListener(this, 2))
        findViewById<RelativeLayout>(R.id.info).setOnClickListener(
                TextStyleClickListener(this, 3)
        )
    }

    /**
     * Defers to the Activity default, so no menu item gets handling of its own here.
     */
    public override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return super.onOptionsItemSelected(menuItem)
    }
}
