// Stand-in for kotlinx.coroutines.Dispatchers (IO) under the name the code uses.
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
