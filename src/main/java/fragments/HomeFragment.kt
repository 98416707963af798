package fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.keyboard.R
import com.app.keyboard.ui.activities.FancyTextActivity

/** The page MainActivity shows first in its fragment container, above the bottom tabs. */
class HomeFragment : Fragment(R.layout.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the fancy-text screen is opened from here only
        view.findViewById<View>(R.id.fancyText).setOnClickListener {
            startActivity(Intent(requireContext(), FancyTextActivity::class.java))
        }
    }
}
