// Stand-in for kotlinx.coroutines.GlobalScope under the name the code uses.
package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object CoroutineScopes {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val defaultScope: CoroutineScope = GlobalScope
}
