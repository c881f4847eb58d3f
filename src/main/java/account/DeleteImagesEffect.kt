/*
 * Suspending handler for AccountAction values that shows a long toast, runs the onDone or onCancel
 * callback, deletes images, or starts work through SafeSignInRunner. For DeleteAllImages, each
 * existing file's MediaStore row is deleted and then the file itself. URIs refused with
 * SecurityException on API 30 and above are gathered into one system delete request started
 * through launcher. Any other action throws NoWhenBranchMatchedException.
 */
package account

import app.auth.google.GoogleSignInHelper
import app.auth.google.SafeSignInRunner
import app.image.ImageShareHelper
import kotlinx.coroutines.launch
import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.util.ArrayList

class DeleteImagesEffect(
    private val context: Context,
    private val onDone: () -> Unit,
    private val onCancel: () -> Unit,
    private val contentResolver: ContentResolver,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, *>,
    private val cacheCleaner: GoogleSignInHelper
) : suspend (AccountAction) -> Unit {
    override suspend fun invoke(action: AccountAction) {
        when (action) {
            ShowToastEvent -> {
                // The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.context, this.context.getString(2132017612), 1).show()
            }
            NavigateBackEvent -> {
                this.onDone()
            }
            NavigateForwardEvent -> {
                this.onCancel()
            }
            is DeleteAllImages -> {
                // Images the app may not delete itself are collected for a system delete request (API 30+).
                val pendingDeleteUris = ArrayList<Uri?>()
                for (imagineImage in action.images) {
                    val file = imagineImage.file
                    // Null or missing files are skipped without error.
                    if (file != null && file.exists()) {
                        val mediaStoreUri: Uri? = ImageShareHelper.getMediaStoreUri(file, this.contentResolver)
                        try {
                            if (mediaStoreUri != null) {
                                // The file is removed only after at least one MediaStore row is
                                // deleted, and a null URI leaves both untouched.
                                val deletedRows = this.contentResolver.delete(mediaStoreUri, null, null)
                                if (deletedRows > 0) {
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                        } catch (e: SecurityException) {
                            // On API 30 and above the URI is queued and the loop goes on; below
                            // that the handler returns, and later images stay.
                            if (Build.VERSION.SDK_INT >= 30) {
                                pendingDeleteUris.add(mediaStoreUri)
                            } else {
                                return
                            }
                        } catch (e: Exception) {
                            // Any other exception ends the handler at once, so already queued URIs
                            // are never sent to the system.
                            return
                        }
                    }
                }
                if (pendingDeleteUris.isEmpty()) {
                    return
                }
                // createDeleteRequest exists only from API 30, and a null sender skips the launch.
                val intent: IntentSender? = if (Build.VERSION.SDK_INT >= 30) {
                    MediaStore.createDeleteRequest(this.contentResolver, pendingDeleteUris).intentSender
                } else {
                    null
                }
                if (intent != null) {
                    this.launcher.launch(IntentSenderRequest.Builder(intent).build())
                }
            }
            ProceedEvent -> {
                val googleSignInHelper = this.cacheCleaner
                val safeCallback = SafeSignInRunner(googleSignInHelper)
                // The runner is launched on the helper's coroutineScope, so its lifetime follows
                // that scope rather than this handler's.
                googleSignInHelper.coroutineScope.launch { safeCallback() }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
