package app.settings

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.ime.AppSettings
import com.app.keyboard.R

/**
 * Three seekbars for height, landscape and level. On first open it also writes screen-based defaults
 * into AppSettings.
 */
class SeekBarFragment : Fragment() {
    @JvmField
    var defaultHeight = 0
    @JvmField
    var defaultHeightLand = 0
    lateinit var heightSeekBar: SeekBar
    lateinit var heightLandSeekBar: SeekBar
    lateinit var levelSeekBar: SeekBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_seekbars, container, false)
        requireActivity().getSharedPreferences("adpref", Context.MODE_PRIVATE)

        // -------------------------------------------------------
        // Fetch the actual screen dimensions
        // -------------------------------------------------------
        val appContext = requireContext().applicationContext
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(metrics)

        // Defaults come from the full display in pixels. A 1080x2400 screen gives defaultHeight
        // 2400/3 = 800 and defaultHeightLand 1080/2 = 540, with integer division dropping remainders.
        defaultHeight = metrics.heightPixels / 3
        defaultHeightLand = metrics.widthPixels / 2

        // -------------------------------------------------------
        // HEIGHT SEEKBAR
        // -------------------------------------------------------
        heightSeekBar = view.findViewById(R.id.seekbar1)
        heightSeekBar.max = 100

        // -1 means no height has been set yet
        if (AppSettings.keyboardHeight == -1) {
            AppSettings.keyboardHeight = defaultHeight
            // When unset, only keyboardHeight is seeded from the screen. The bar starts at 25 instead
            // of reading progressDefault, and the landscape bar likewise starts at 50.
            heightSeekBar.progress = 25
        } else {
            heightSeekBar.progress = AppSettings.progressDefault
        }

        // -------------------------------------------------------
        // LANDSCAPE SEEKBAR
        // -------------------------------------------------------
        heightLandSeekBar = view.findViewById(R.id.seekbar2)
        heightLandSeekBar.max = 100

        // -1 means no landscape height has been set
        if (AppSettings.keyboardHeightLand == -1) {
            AppSettings.keyboardHeightLand = defaultHeightLand
            heightLandSeekBar.progress = 50
        } else {
            heightLandSeekBar.progress = AppSettings.progressDefaultLand
        }

        // -------------------------------------------------------
        // LEVEL SEEKBAR (0 to 9)
        // -------------------------------------------------------
        levelSeekBar = view.findViewById(R.id.seekbar3)
        levelSeekBar.max = 9
        // The remainder keeps the value within 0..9 to match max, but a negative level still gives
        // a negative remainder.
        levelSeekBar.progress = AppSettings.suggestionTextSize % 10

        // -------------------------------------------------------
        // SEEKBAR CHANGE LISTENERS
        // -------------------------------------------------------

        // Height SeekBar Listener
        heightSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        // Landscape SeekBar Listener
        heightLandSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        // Level SeekBar Listener
        levelSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 2))

        return view
    }

    companion object {
        /**
         * Converts a continuous SeekBar progress value (0-100) into a discrete level (0-4).
         */
        @JvmStatic
        fun toStepIndex(progress: Int): Int {
            // Bounds are inclusive: 20 gives 0, 21 gives 1 and 100 gives 4. Negative input takes
            // the first branch and returns 0, and only values above 100 reach else, which also
            // returns 0.
            return when {
                progress <= 20 -> 0
                progress <= 40 -> 1
                progress <= 60 -> 2
                progress <= 80 -> 3
                progress <= 100 -> 4
                else -> 0
            }
        }
    }
}
