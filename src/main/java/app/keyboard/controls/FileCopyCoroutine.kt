package app.keyboard.controls

import com.app.keyboard.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [DictionaryFileCopier] on the IO dispatcher.
 */
suspend fun runFileCopy(
    context: MainActivity,
    prodFile: File,
    prodCacheFile: File,
    cacheFile: File,
    cacheDataFile: File
) {
    // Moves the copy off the caller's thread. The call suspends until copying finishes.
    withContext(Dispatchers.IO, DictionaryFileCopier(context, prodFile, prodCacheFile, cacheFile, cacheDataFile, null)
        as suspend CoroutineScope.() -> Unit)
}
