// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under the name the code uses.
package app.touch

import androidx.recyclerview.widget.ItemTouchHelper

class SwipeHelper(callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback)
