// Stand-in for kotlinx.coroutines.android.HandlerContext (internal to kotlinx.coroutines): the
// main-thread dispatcher over a Handler.
package app.keyboard.compat

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class HandlerContext private constructor(private val dispatcher: MainCoroutineDispatcher) : CoroutineDispatcher(),
    Delay by dispatcher as Delay {
    constructor(handler: Handler) : this(handler.asCoroutineDispatcher())

    /** The same handler, running a block at once when already on its thread. */
    @JvmField
    val immediate: HandlerContext = if (dispatcher.immediate === dispatcher) this else HandlerContext(dispatcher.immediate)

    override fun isDispatchNeeded(context: CoroutineContext) = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
