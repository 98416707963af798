// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog under the name the code uses.
package sheets

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    // Dialog has these setters but no getters: the properties keep the value and hand it on.
    var cancelable: Boolean = true
        @JvmName("getCancelableValue") get
        @JvmName("setCancelableValue") set(value) {
            field = value
            setCancelable(value)
        }

    var canceledOnTouchOutside: Boolean = true
        @JvmName("getCanceledOnTouchOutsideValue") get
        @JvmName("setCanceledOnTouchOutsideValue") set(value) {
            field = value
            setCanceledOnTouchOutside(value)
        }

    var sheetCallback: SheetCallback? = null
        set(value) {
            field?.let { behavior.removeBottomSheetCallback(it) }
            field = value
            value?.let { behavior.addBottomSheetCallback(it) }
        }
}
