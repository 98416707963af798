/*
 * Suspends the caller while a DictionaryFileCopier, built from the activity and four files, runs
 * as the block on the IO dispatcher, returning once it finishes.
 */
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
    activity: MainActivity,
    englishFile: File,
    hindiFile: File,
    spanishFile: File,
    arabicFile: File
) {
    withContext(Dispatchers.IO, DictionaryFileCopier(activity, englishFile, hindiFile, spanishFile, arabicFile, null)
        as suspend CoroutineScope.() -> Unit)
}
