/*
 * Makes the model files bundled in the app's assets available as ordinary files in app storage,
 * copying each one once, so on-device tools can open them by path before a tool screen shows.
 */
package co.landero.luzia.ui

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Files the on-device tools need at hand before a tool screen opens.
 */
object ToolsUiHelper {
    /** Folder of the on-device (LiteRT) model files, both under assets and under files. */
    private const val LIT_MODELS_DIR = "lit_models"

    /**
     * Copies each model file shipped under assets/lit_models into files/lit_models, skipping the
     * ones already there, so tools can open them as plain files. A copy is written under a
     * temporary name and renamed when whole, so an interrupted copy is redone next time. Runs on
     * the IO dispatcher.
     */
    suspend fun cacheLitModelFilesIfNeed(context: Context) = withContext(Dispatchers.IO) {
        // A missing or empty asset folder gives no names, so the method returns before it creates
        // any folder.
        val names = context.assets.list(LIT_MODELS_DIR).orEmpty()
        if (names.isEmpty()) return@withContext
        val dir = File(context.filesDir, LIT_MODELS_DIR)
        dir.mkdirs()
        for (name in names) {
            val target = File(dir, name)
            // A file already under its final name is kept as it is, even if the bundled asset has
            // changed since.
            if (target.exists()) continue
            // A part file left by an interrupted run is truncated and written again by the new
            // copy.
            val partial = File(dir, "$name.part")
            context.assets.open("$LIT_MODELS_DIR/$name").use { input ->
                partial.outputStream().use { input.copyTo(it) }
            }
            partial.renameTo(target)
        }
    }
}
