// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.Callback under the name the code uses.
package q0

import androidx.recyclerview.widget.ItemTouchHelper

abstract class r_2 : ItemTouchHelper.Callback()
