// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under the name the code uses.
package animators

import androidx.recyclerview.widget.DefaultItemAnimator

class ListItemAnimator : DefaultItemAnimator()
