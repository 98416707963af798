// Stand-in for androidx.fragment.app.Fragment.SavedState under the name the code uses.
package androidx.fragment.app

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class o_2(state: Bundle?) : Fragment.SavedState(state) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<o_2> {
            override fun createFromParcel(source: Parcel) = o_2(Fragment.SavedState.CREATOR.createFromParcel(source).mState)
            override fun newArray(size: Int) = arrayOfNulls<o_2>(size)
        }
    }
}
