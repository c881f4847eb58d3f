/*
 * Deletes one gallery image when invoked as a click callback. It resolves the image's file to a
 * MediaStore URI and deletes through the content resolver, and on Android 11 or newer a
 * SecurityException becomes a system delete request sent through the shared launcher ref. The
 * result then shows an error toast, removes the entry and calls onDeleted, or waits for the system
 * prompt.
 */
package app.gallery

import co.landero.luzia.R
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.image2.ImagineImage
import kotlin.jvm.internal.Ref
import app.image.ImageShareHelper

/**
 * index must be a valid position in images.value when invoke runs; it is not rechecked, so an
 * out-of-range index throws before anything is deleted.
 */
class DeleteImageAction(
    val index: Int,
    val contentResolver: ContentResolver,
    val intentSenderLauncher: Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>>,
    val context: Context,
    val onDeleted: () -> Unit,
    val images: MutableState<MutableList<ImagineImage>>,
    val isDeleted: MutableState<Boolean>,
    val isDeleteHandled: MutableState<Boolean>,
    val isDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val allImages = images.value
        // The ref must be filled before invoke, because a null element throws here before any file
        // is touched.
        val intentSenderLauncher = intentSenderLauncher.element
            ?: throw UninitializedPropertyAccessException("lateinit property intentSenderLauncher has not been initialized")
        // null means the system asks the user to confirm the deletion
        val deletedState = allImages[index].run {
            val file = this.file ?: return@run false
            if (file.exists()) {
                val uri = ImageShareHelper.getMediaStoreUri(file, contentResolver)
                if (uri != null) {
                    try {
                        // Delete through MediaStore
                        val rowsDeleted = contentResolver.delete(uri, null, null)
                        if (rowsDeleted > 0) {
                            // Remove the file if it is still on disk
                            if (file.exists()) {
                                // The Boolean from file.delete() is ignored, so a leftover file
                                // that cannot be removed still counts as a success.
                                file.delete()
                            }
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        // Only a SecurityException on API 30 or newer asks the user; older
                        // releases and every other exception count as a failure.
                        if (e is SecurityException && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val intentSender = MediaStore.createDeleteRequest(contentResolver, listOf(uri)).intentSender
                            intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                            // Null changes neither the list nor any flag; the screen's launcher
                            // callback handles the user's answer.
                            null
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
        if (deletedState == false) {
            Toast.makeText(context, context.getString(R.string.error_what_went_wrong), Toast.LENGTH_LONG).show()
        } else if (deletedState == true) {
            // Only the deleted entry leaves the list; other holders of images.value see the same list.
            images.value.removeAt(index)
            isDeleted.value = true
            // onDeleted runs at most once for as long as isDeleteHandled stays true, however many
            // images are deleted.
            if (!isDeleteHandled.value) {
                onDeleted()
                isDeleteHandled.value = true
            }
        }
        // This runs for all three outcomes, so the dialog closes even while the system prompt is
        // still open.
        isDialogVisible.value = false
    }

}
