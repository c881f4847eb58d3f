/*
 * Loads attachment picker items from a permission result or from picked URIs, and hands each
 * result to onLoaded. The mode fixed at construction decides what invoke expects: 0 a FilesAccess
 * result, 1 (the secondary constructor's default) a MediaAccess result, 2 a single Uri, and
 * anything else a List<Uri>. In both access modes a DENIED result does nothing, so onLoaded is not
 * called. Otherwise files are queried through MediaStoreQueries, mapped to metadata by the
 * repository and wrapped as picker items.
 */
package app.attachment.picker

import android.net.Uri
import app.attachment.state.AttachmentPickerItemState
import app.media.MediaStoreQueries
import app.permissions.FilesAccess
import app.permissions.MediaAccess
import app.storage.ChatRepository

internal class AttachmentLoader(
    private val onLoaded: (Any?) -> Unit,
    private val repository: ChatRepository,
    private val mode: Int,
) : (Any?) -> Unit {
    constructor(repository: ChatRepository, onLoaded: (Any?) -> Unit) : this(onLoaded, repository, 1)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as FilesAccess
                // Any result other than DENIED triggers the query, not only full access.
                if (result != FilesAccess.DENIED) {
                    val context = repository.context
                    val files = MediaStoreQueries.queryMediaFiles(
                        context,
                        "mime_type IS NOT NULL AND mime_type != ''",
                    )
                    val metadata = repository.metadataMapper.toMetadata(files)
                    // Every item starts unselected.
                    onLoaded.invoke(metadata.map { AttachmentPickerItemState(it, false) })
                }
            }
            1 -> {
                val result = p1 as MediaAccess
                if (result != MediaAccess.DENIED) {
                    val context = repository.context
                    val files = MediaStoreQueries.queryMediaFiles(
                        context,
                        "media_type=1 OR media_type=3",
                    )
                    val metadata = repository.metadataMapper.toMetadata(files)
                    onLoaded.invoke(metadata.map { AttachmentPickerItemState(it, false) })
                }
            }
            2 -> {
                val uri = p1 as Uri
                // A single Uri is wrapped in a one-element list, so it goes through the same
                // toAttachments path as the list mode.
                onLoaded.invoke(repository.toAttachments(listOf(uri)))
            }
            else -> {
                val uris = p1 as List<Uri>
                onLoaded.invoke(repository.toAttachments(uris))
            }
        }
    }
}
