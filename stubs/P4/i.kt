// Stand-in for kotlin.coroutines.CoroutineContext under the name the code uses.
package P4

import kotlin.coroutines.CoroutineContext

interface i : CoroutineContext {
    companion object {
        /** The given context under this name. */
        @JvmStatic
        fun of(context: CoroutineContext): i = context as? i ?: object : i, CoroutineContext by context {}
    }
}
