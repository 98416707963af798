// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under the name the code uses.
package q0

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class C_2 : RecyclerView.Adapter<c0_2>() {
    /** getItemCount */
    abstract fun a(): Int

    /** onBindViewHolder */
    abstract fun d(holder: c0_2, position: Int)

    /** onCreateViewHolder: every row of these adapters has one view type */
    abstract fun e(parent: ViewGroup): c0_2

    final override fun getItemCount(): Int = a()

    final override fun onBindViewHolder(holder: c0_2, position: Int) = d(holder, position)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): c0_2 = e(parent)
}
