// Stand-in for kotlinx.coroutines.BuildersKt (launch) under the name the code uses.
package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object Coroutines {
    /** launch$default: defaultsMask 2 says the start argument was left out. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: Function2<Any?, Any?, Any?>, defaultsMask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
    }
}
