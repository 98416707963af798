package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.ime.AppSettings
import com.app.keyboard.R

/**
 * CheckBoxFragment
 *
 * This fragment displays four checkboxes that control toggle options.
 * Each checkbox shows the current value of a global setting.
 */
class CheckBoxFragment : Fragment() {
    // === UI Components ===
    lateinit var capsCheckBox: CheckBox // Shows 'capsEnabled'
    lateinit var previewCheckBox: CheckBox // Shows 'prevEnabled'
    lateinit var vibrationCheckBox: CheckBox // Shows 'vibEnabled'
    lateinit var suggestionCheckBox: CheckBox // Shows 'suggestionEnabled'

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate layout
        val view = inflater.inflate(R.layout.fragment_booleans, container, false)

        // Access (or create) the 'adpref' SharedPreferences store
        requireActivity().getSharedPreferences("adpref", Context.MODE_PRIVATE)

        // 1. Find Checkboxes
        capsCheckBox = view.findViewById(R.id.checkbox1)
        previewCheckBox = view.findViewById(R.id.checkbox2)
        vibrationCheckBox = view.findViewById(R.id.checkbox3)
        suggestionCheckBox = view.findViewById(R.id.checkbox4)

        // 2. Set the Checkbox checked state based on the current VALUE
        vibrationCheckBox.isChecked = AppSettings.vibEnabled
        // All states are assigned before any listener is attached, so this initial load never
        // fires CheckedListener.
        previewCheckBox.isChecked = AppSettings.prevEnabled
        capsCheckBox.isChecked = AppSettings.capsEnabled
        // In the wiring below, the listener index does not follow box order. The third box gets 1,
        // the second 2 and the fourth 4, while the first ends with 3, because a view holds one
        // listener and 0 is overwritten.
        suggestionCheckBox.isChecked = AppSettings.suggestionEnabled

        // 3. Set Listeners
        // --- Listener 1 ---
        capsCheckBox.setOnCheckedChangeListener(CheckedListener(0))

        // --- Listener 2 ---
        vibrationCheckBox.setOnCheckedChangeListener(CheckedListener(1))

        // --- Listener 3 ---
        previewCheckBox.setOnCheckedChangeListener(CheckedListener(2))

        // --- Listener 4 (replaces Listener 1 on the first checkbox) ---
        capsCheckBox.setOnCheckedChangeListener(CheckedListener(3))

        // --- Listener 5 ---
        suggestionCheckBox.setOnCheckedChangeListener(CheckedListener(4))

        return view
    }
}
