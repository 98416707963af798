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

/**
 * kind 0 requires owner to be a GifPickerFragment, and any other kind casts owner to
 * BackgroundPickerFragment. A mismatched pair throws ClassCastException on the first click.
 */
class GridItemClickListener(val kind: Int, val owner: androidx.fragment.app.Fragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val gifH = this.owner as GifPickerFragment
                val dialog_set_theme = Dialog(gifH.requireContext())
                // The window background is transparent, so only the layout's own drawing shows
                // around the dialog.
                dialog_set_theme.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestWindowFeature must run before setContentView, because requesting a
                // feature after content is set throws AndroidRuntimeException.
                dialog_set_theme.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog_set_theme.setContentView(R.layout.dialog_set_theme)
                (dialog_set_theme.findViewById<View>(R.id.alert_toolbar_title) as CustomTextView).text = gifH.requireContext().resources.getString(R.string.set_as_theme)
                (dialog_set_theme.findViewById<View>(R.id.theme_cancel_button) as CustomTextView).setOnClickListener(DismissDialogListener(dialog_set_theme, 0))
                (dialog_set_theme.findViewById<View>(R.id.theme_submit_button) as CustomTextView).setOnClickListener(ThemeChoiceListener(gifH, position, dialog_set_theme, 0))
                dialog_set_theme.show()
            }
            else -> {
                val backgroundH = this.owner as BackgroundPickerFragment
                val dialog_set_theme2 = Dialog(backgroundH.requireContext())
                dialog_set_theme2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog_set_theme2.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog_set_theme2.setContentView(R.layout.dialog_set_theme)
                (dialog_set_theme2.findViewById<View>(R.id.alert_toolbar_title) as CustomTextView).text = backgroundH.requireContext().resources.getString(R.string.set_as_background)
                (dialog_set_theme2.findViewById<View>(R.id.theme_cancel_button) as CustomTextView).setOnClickListener(DismissDialogListener(dialog_set_theme2, 1))
                (dialog_set_theme2.findViewById<View>(R.id.theme_submit_button) as CustomTextView).setOnClickListener(ThemeChoiceListener(backgroundH, position, dialog_set_theme2, 1))
                dialog_set_theme2.show()
                AppSettings.pendingDialog = null
                // Only the background branch clears the pending dialog and resets "key.bg.t".
                // commit writes synchronously, unlike apply.
                backgroundH.requireContext().getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE).edit().putBoolean("key.bg.t", false).commit()
            }
        }
    }
}
