// Stand-in for the bottom sheet dialog's BottomSheetBehavior.BottomSheetCallback under the name the code uses.
package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallback(private val dialog: SheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    // A sheet dragged away cancels its dialog.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.cancel()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
