// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the name the code uses.
package q0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class c0_2(itemView: View) : RecyclerView.ViewHolder(itemView)
