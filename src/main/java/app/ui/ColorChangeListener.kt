/*
 * Handles two callbacks: a color-picker confirmation that pushes the picked color into
 * AppSettings, the fragment's preview swatch and the shared preferences editor, and e(), which
 * writes the flag into preferences.
 */
package app.ui

import a.a_2
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import app.ime.AppSettings
import app.keyboard.background.SettingsTabsFragment
import app.settings.ColorPickerFragment
import com.flask.colorpicker.builder.ColorPickerClickListener
import java.util.Locale

/**
 * owner has to suit the callback that runs: onClick() casts it to ColorPickerFragment and e()
 * casts it to Context. isTextColor decides which color onClick() updates, and it is the value e()
 * stores.
 */
class ColorChangeListener(
    @JvmField val owner: Any?,
    @JvmField val isTextColor: Boolean
) : r3.e_2, ColorPickerClickListener {

    /**
     * selectedColor is set before either branch, so both log lines print the new color; only the
     * text branch also marks isColorCodeChange as true.
     */
    override fun onClick(color: Int, colors: Array<Int?>?) {
        val fragment = owner as ColorPickerFragment
        fragment.selectedColor = color

        if (isTextColor) {
            AppSettings.textColorCode = color
            Log.e("textColorCode", "displayColor: ${fragment.selectedColor}")
            // prefsEditor is a shared static editor, so it must be non-null here or the !! throws
            // before anything is saved.
            SettingsTabsFragment.prefsEditor!!.putBoolean("isColorCodeChange", true)
            SettingsTabsFragment.prefsEditor!!.putInt("textColorCode", AppSettings.textColorCode)
            (fragment.firstColorView!!.background as ColorDrawable).setColor(AppSettings.textColorCode)
        } else {
            AppSettings.hintColorCode = color
            Log.e("textColorCode", "displayColor:1 ${fragment.selectedColor}")
            (fragment.secondColorView!!.background as ColorDrawable).setColor(AppSettings.hintColorCode)
            SettingsTabsFragment.prefsEditor!!.putInt("hintColorCode", AppSettings.hintColorCode)
        }
        // One apply() here commits whichever puts the branch above made, and it writes them
        // asynchronously.
        SettingsTabsFragment.prefsEditor!!.apply()

        var builder: StringBuilder? = null
        colors?.forEach { colorInt ->
            colorInt?.let {
                if (builder == null) {
                    builder = StringBuilder("Color List:")
                }
                builder!!.append(
                    (
                        "\n                                        \n                                        #"
                                + Integer.toHexString(it).uppercase(Locale.getDefault())
                                + "\n                                        "
                    ).trimIndent()
                )
            }
        }
    }

    /**
     * The status argument is only cast and otherwise ignored; owner must be a Context here, unlike
     * onClick(), which needs a ColorPickerFragment.
     */
    override fun e(status: Any?) {
        status as Void?
        val sharedPrefs = a_2.q(owner as Context)
        val editor = sharedPrefs.edit()
        // Stores isTextColor under "proxy_retention", so the same instance writes the same value
        // each time.
        editor.putBoolean("proxy_retention", isTextColor)
        editor.apply()
    }
}
