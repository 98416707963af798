package app.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ime.AppSettings
import com.app.keyboard.R
import app.keyboard.actions.ColorSlot
import app.keyboard.actions.DialogDismissListener
import app.ui.ColorChangeListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder

/**
 * ColorPickerFragment
 *
 * This fragment provides a user interface for selecting and managing app colors.
 * It opens a color picker dialog that allows the user to change the first
 * and the second color values.
 */
class ColorPickerFragment : Fragment() {
    val defaultColor = Color.WHITE
    @JvmField
    var selectedColor = 0

    // ===========================
    // UI Components
    // ===========================
    lateinit var firstColorView: View // View backgrounds showing selected colors
    lateinit var secondColorView: View

    // ===========================
    // Lifecycle Method
    // ===========================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.activity_appearance, container, false)

        // Load Adpref settings
        requireActivity().getSharedPreferences("adpref", Context.MODE_PRIVATE)

        // ===========================
        // 1. Map UI Components
        // ===========================
        firstColorView = view.findViewById(R.id.firstColor)
        // The layout must give both views a ColorDrawable background, or the casts below throw
        // ClassCastException.
        secondColorView = view.findViewById(R.id.secondColor)

        // Set background colors based on the current settings
        (firstColorView.background as ColorDrawable).color = AppSettings.textColorCode
        (secondColorView.background as ColorDrawable).color = AppSettings.hintColorCode

        // ===========================
        // 2. Set Button Click Listeners
        // ===========================

        view.findViewById<ImageView>(R.id.firstColorButton)
            .setOnClickListener {
                // The flag picks which color the dialog edits: true for the first, false for the
                // second.
                showColorDialog(true)
            }
        view.findViewById<ImageView>(R.id.secondColorButton)
            .setOnClickListener {
                showColorDialog(false)
            }
        return view
    }

    /**
     * Shows the color picker dialog for the first or the second color.
     */
    fun showColorDialog(isFirst: Boolean) {
        // 1. Initialize the builder and set the title
        val builder = ColorPickerDialogBuilder.with(context)
        builder.builder.P.mTitle = "Choose color"
        // 2. Set the initial color, the wheel renderer and the density
        builder.initialColor[0] = defaultColor
        val renderer = ColorWheelRendererBuilder.getRenderer(1)
        val colorPickerView = builder.colorPickerView
        colorPickerView.setRenderer(renderer)
        colorPickerView.setDensity(12)

        // Registered on the picker before the dialog is built, so it is already attached when the
        // dialog shows.
        val slot = ColorSlot(1)
        builder.colorPickerView.listeners.add(slot)

        // 3. Attach Positive Button (OK) and Negative Button (cancel)
        val positiveListener = ColorPickerDialogBuilder.PositiveButtonListener(builder, ColorChangeListener(this, isFirst))
        // The OK handler receives this fragment and isFirst, so one dialog setup serves both
        // buttons.
        val params = builder.builder.P
        params.mPositiveButtonText = "ok"
        params.mPositiveButtonListener = positiveListener
        params.mNegativeButtonText = "cancel"
        params.mNegativeButtonListener = DialogDismissListener(1)

        builder.isColorEditVisible = true

        // Change the Hex Text color directly
        colorPickerView.setColorEditTextColor(requireActivity().getColor(android.R.color.holo_blue_bright))
        // 4. Build and show dialog
        builder.build().show()
    } // end showColorDialog
}
