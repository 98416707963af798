package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.ime.AppSettings
import com.app.keyboard.R
import app.keyboard.actions.SeekBarListener

/**
 * Pairs the key sound toggle (soundEnabled) with a 0-100 seekbar for its level (soundProgress).
 */
class CheckBoxSeekBarFragment : Fragment() {
    // UI Components
    lateinit var soundCheckBox: CheckBox
    lateinit var soundSeekBar: SeekBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_checkbox_seekbar, container, false)
        requireActivity().getSharedPreferences("adpref", Context.MODE_PRIVATE)

        // 1. Checkbox 4 (shows 'soundEnabled', which CheckedListener(5) saves)
        soundCheckBox = view.findViewById(R.id.checkbox4)
        // The state is set before CheckedListener(5) is attached, so loading it fires nothing.
        // Index 5 continues after the 0-4 used by CheckBoxFragment.
        soundCheckBox.isChecked = AppSettings.soundEnabled

        // Attach Listener
        soundCheckBox.setOnCheckedChangeListener(CheckedListener(5))

        // 2. Find Views
        soundSeekBar = view.findViewById(R.id.seekbar)

        // ───────────────────────────────────────────
        // Logic: SeekBar Setup and Behavior
        // ───────────────────────────────────────────
        // 1. Set the maximum limit for the SeekBar (0-100)
        soundSeekBar.max = 100
        // 2. Assign initial progress from the stored value
        soundSeekBar.progress = AppSettings.soundProgress

        // 3. Inject Listener
        soundSeekBar.setOnSeekBarChangeListener(SeekBarListener(1, this))

        return view
    }
}
