/*
 * Empties the app's cache directory on the injected dispatcher, either as a detached job on the
 * injected scope or inline in the caller's coroutine. Both paths run the same deleteCacheContents;
 * only the waiting differs.
 */
package cache

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Removes what the signed-out user left in the app's cache directory (downloaded and shared
 * images, temporary files). With [clear]'s withJob the removal runs in its own job on [scope]
 * and is not awaited; without it the caller waits until it is done.
 */
class ClearUserCacheUseCase(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * With the default true, the call returns once the job is launched, so the cache may still be
     * full when it returns.
     */
    suspend fun clear(withJob: Boolean = true) {
        if (withJob) {
            scope.launch(dispatcher) { deleteCacheContents() }
        } else {
            // Suspends the caller until every entry has been deleted.
            withContext(dispatcher) { deleteCacheContents() }
        }
    }

    private fun deleteCacheContents() {
        // listFiles gives null when the directory cannot be listed, and then nothing happens. The
        // directory itself is kept and only its children go. A false result from deleteRecursively
        // for an entry is not checked.
        context.cacheDir?.listFiles()?.forEach(File::deleteRecursively)
    }
}
