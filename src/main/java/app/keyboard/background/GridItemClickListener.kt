/*
 * Handles a tap on a picker grid cell by showing a confirm dialog for that cell. kind 0 expects a
 * GifPickerFragment owner, and any other kind expects a BackgroundPickerFragment owner. The owner,
 * the tapped position, the dialog and the same kind are passed to the submit button's
 * ThemeChoiceListener, while the cancel button gets a DismissDialogListener.
 */
package app.keyboard.background

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.AdapterView
import app.ime.AppSettings
import com.app.keyboard.R
import com.app.keyboard.views.CustomTextView

class GridItemClickListener(val kind: Int, val owner: androidx.fragment.app.Fragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val gifPicker = this.owner as GifPickerFragment
                val dialog = Dialog(gifPicker.requireContext())
                // A transparent window background leaves only the inflated layout to draw the
                // dialog's look.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestWindowFeature must come before setContentView, because Android rejects a
                // feature request once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_set_theme)
                (dialog.findViewById<View>(R.id.alert_toolbar_title) as CustomTextView).text = gifPicker.requireContext().resources.getString(R.string.set_as_theme)
                dialog.findViewById<View>(R.id.theme_cancel_button).setOnClickListener(DismissDialogListener(dialog, 0))
                dialog.findViewById<View>(R.id.theme_submit_button).setOnClickListener(ThemeChoiceListener(gifPicker, position, dialog, 0))
                dialog.show()
            }
            else -> {
                val backgroundPicker = this.owner as BackgroundPickerFragment
                val dialog = Dialog(backgroundPicker.requireContext())
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_set_theme)
                (dialog.findViewById<View>(R.id.alert_toolbar_title) as CustomTextView).text = backgroundPicker.requireContext().resources.getString(R.string.set_as_background)
                dialog.findViewById<View>(R.id.theme_cancel_button).setOnClickListener(DismissDialogListener(dialog, 1))
                dialog.findViewById<View>(R.id.theme_submit_button).setOnClickListener(ThemeChoiceListener(backgroundPicker, position, dialog, 1))
                dialog.show()
                // These run as soon as the dialog is shown, before the user confirms or cancels:
                // pendingDialog is cleared and key.bg.t is committed as false.
                AppSettings.pendingDialog = null
                backgroundPicker.requireContext().getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE).edit().putBoolean("key.bg.t", false).commit()
            }
        }
    }
}
