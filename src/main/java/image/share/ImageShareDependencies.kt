/*
 * Bundles the Android context, file manager, share manager and coroutine dispatcher that the image
 * share actions use.
 */
package image.share

import android.content.Context
import storage.FileManager
import kotlinx.coroutines.CoroutineDispatcher
import share.ShareManager

internal class ImageShareDependencies(
    val context: Context,
    val fileManager: FileManager,
    val shareManager: ShareManager,
    val dispatcher: CoroutineDispatcher
)
