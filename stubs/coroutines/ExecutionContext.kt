// Stand-in for kotlin.coroutines.CoroutineContext under the name dispatch/ uses: a context that hands
// every call on to the one it wraps.
package coroutines

import kotlin.coroutines.CoroutineContext

class ExecutionContext(base: CoroutineContext) : CoroutineContext by base
