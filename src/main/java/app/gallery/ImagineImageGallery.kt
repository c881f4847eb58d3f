/*
 * Composes the full-screen image gallery: it reads the context, keeps the screen's flags in
 * remembered state, starts effects that load the page bitmap and image list and log analytics, and
 * passes that shared state to the top bar and content. Deletion runs through flags. While
 * shouldDelete is set, a confirmation dialog is shown whose confirm action deletes the image at
 * position through deleteRequestLauncher, and whose dismiss clears the flag. While shouldScanMedia
 * is set, a permission dialog is shown.
 */
package app.gallery

import app.R
import app.analytics.LocalAnalyticsRouter
import app.callback.StateCallback
import app.chat.NewChatConfig
import app.chat.ui.OverlayPermissionAction
import app.chat3.AttachmentUtils
import app.dialog.MessageStyle
import app.dialog.PermissionDialog
import app.dialog.TitleStyle
import app.layout.ContentLayout
import app.result.ResultContract
import app.state.SavedValueProvider
import app.text.DialogText
import app.ui.DialogButton
import app.ui3.ContentActionInvoker
import app.ui3.DeleteResultHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import android.app.Activity
import android.graphics.Bitmap
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers

/**
 * Confirmation dialog for deletion: the positive button runs the given delete action and the
 * negative button runs the dismiss callback, with every text taken from string resources.
 */
@Composable
fun showConfirmDialog(onConfirm: DeleteImageAction, onDismiss: () -> Unit){
    AttachmentUtils.ConfirmationDialog(
        positiveButton = DialogButton(
            text = stringResource(id = R.string.label_delete_confirm_delete_action),
            onClick = onConfirm,
            isPositive = true
        ),
        negativeButton = DialogButton(
            text = stringResource(id = R.string.label_delete_confirm_cancel_action),
            onClick = onDismiss
        ),
        title = DialogText(stringResource(R.string.label_delete_confirm_dialog_title), TitleStyle()),
        message = DialogText(stringResource(R.string.label_delete_confirm_dialog_subtitle), MessageStyle())
    )
}

@Composable
fun ImagineImageGalleryScreen(
    position: Int,
    onNavigateBack: () -> Unit
) {
    val viewModel = hiltViewModel<ImagineImageGalleryViewModel>()
    val analytics = LocalAnalyticsRouter.current
    val context = LocalContext.current
    val configuration = LocalDensity.current
    val view = LocalView.current
    // Assumes the view's context is an Activity; the cast throws otherwise.
    val activity = view.context as Activity
    val contentResolver = context.getContentResolver()
    // These flags last only across recompositions and are rebuilt when the composable leaves the
    // tree or the activity is recreated, unlike savedState below.
    val isBusy = remember { mutableStateOf(true) }
    val images = remember { mutableStateOf(ArrayList<Any?>()) }
    val isRequestSuccess = remember { mutableStateOf(false) }
    val isDeleteRequested = remember { mutableStateOf(false) }
    val shouldDelete = remember { mutableStateOf(false) }
    val shouldScanMedia = remember { mutableStateOf(false) }
    val isUserPermissionConfirmed = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val deleteLauncher = androidx.work.D_2.K(androidx.fragment.app.X_2(3), NewChatConfig(19))
    val overlayPermissionLauncher = androidx.work.D_2.K(
        androidx.fragment.app.X_2(false),
        ContentActionInvoker(14, activity, isUserPermissionConfirmed, shouldDelete, shouldScanMedia)
    )
    // rememberSaveable keeps this value across activity recreation, unlike the plain remember
    // states.
    val savedState = rememberSaveable(init = SavedValueProvider(3))
    val sampleProgress = remember { mutableStateOf(c2.g_2(0L)) }
    val fontSize = remember { mutableStateOf(c2.f_2(0)) }
    val onSavedStateAction = StateCallback(savedState, 25)
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // The key is a constant, so the page load starts once when the screen enters composition and
    // is never restarted by recomposition.
    LaunchedEffect(Dispatchers.IO, PageLoadJob(position, images, bitmap, null))
    val bitmap1 = bitmap.value
    // Stays null until the load fills bitmap; a new bitmap recomposes the screen and is converted
    // here for Compose.
    val invoke = if (bitmap1 != null) bitmap1.asImageBitmap() else null
    // Launcher that the delete action uses to ask the system for permission to remove the image
    val deleteRequestLauncher = androidx.work.D_2.K(
        ResultContract(5),
        DeleteResultHandler(onNavigateBack, context, images, isRequestSuccess, isDeleteRequested, 3)
    )
    // The dialog is composed only while shouldDelete is true; dismissing clears the flag, which
    // removes it on the next recomposition.
    if (shouldDelete.value) {
        val onDelete = DeleteImageAction(
            position,
            contentResolver,
            deleteRequestLauncher,
            context,
            onNavigateBack,
            images,
            isRequestSuccess,
            isDeleteRequested,
            shouldDelete
        )
        showConfirmDialog(onDelete) { shouldDelete.value = false }
    }
    // The permission dialog is composed only while shouldScanMedia is true.
    if (shouldScanMedia.value) {
        PermissionDialog.Show(
            OverlayPermissionAction(context, shouldScanMedia, 3),
            StateCallback(shouldScanMedia, 27)
        )
    }
    // Keyed on the busy flag: each change of isBusy cancels the running list load and starts a new
    // one.
    LaunchedEffect(isBusy.value,
        ImageListLoader(viewModel, position, isBusy, images, null)
    )
    // The Unit key makes the analytics effect run once per entry into composition.
    LaunchedEffect(Unit, AnalyticsEffect(analytics, null))
    // The top bar and content get the same state objects, so writes from either are seen by the
    // other and by the dialogs above.
    Scaffold(
        topBar = ContentLayout(position, images, isDeleteRequested, onNavigateBack),
        content = GalleryContent(
            analytics,
            scope,
            context,
            deleteLauncher,
            overlayPermissionLauncher,
            invoke,
            position,
            configuration,
            savedState,
            isRequestSuccess,
            isBusy,
            images,
            fontSize,
            sampleProgress,
            onSavedStateAction,
            bitmap,
            shouldDelete
        )
    )

}
