/*
 * Builds the gallery screen from the view model's state flow. The grid works on a local copy of
 * the image list, which is refreshed only when shouldReloadImages turns true. The top bar follows
 * the selected count, and the delete button opens a confirmation dialog whose confirm action gets
 * the content resolver, the launcher ref and the shared flags. When the system delete prompt
 * returns, the callback clears the selection and asks for a reload.
 */
package app.gallery

import app.chat.input.GalleryAction
import analytics.LocalAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import appbar.AppTopBar
import button.DialogButton
import confirmation.ConfirmationDialog
import dialogs.MessageColor
import dialogs.PermissionDialog
import dialogs.TitleColor
import app.image2.ImagineImage
import kotlin.jvm.internal.Ref
import text.DialogText
import textstyle.toTopBarStyle
import theme.currentAppTheme
import topbar.ImageButton
import topbar.TopBarConfig

@Composable
fun GalleryContent(galleryState: ImagineGalleryDataState, leftOnClickListener: () -> Unit, rightIconOnClickListener: () -> Unit) {
    // Any state other than AttachmentMediaUtils is cast to SelectedState, so only these two kinds
    // can reach this bar.
    when (galleryState) {
        is AttachmentMediaUtils -> {
            BackTopAppBar(backOnClickListener = leftOnClickListener)
        }

        else -> {
            GalleryTopAppBar(
                selectedImages = (galleryState as SelectedState).selectedImages,
                leftOnClickListener = leftOnClickListener,
                rightOnClickListener = rightIconOnClickListener
            )
        }
    }
}

@Composable
fun DeleteConfirmDialog(
    onConfirm: GalleryAction,
    onDismiss: (() -> Unit),
    selectedItems: Int
) {
    // With 3 selected the message is "3 " plus the lowercased plural string; with 1 or 0 the
    // singular string is used.
    val message = if (selectedItems > 1)
        "$selectedItems ${stringResource(R.string.common_images).lowercase()}"
    else
        "$selectedItems ${stringResource(R.string.common_image).lowercase()}"

    ConfirmationDialog(
        confirmButton = DialogButton(
            title = stringResource(id = R.string.common_action_delete), onClickListener = onConfirm, isMainButton = true
        ),
        dismissButton = DialogButton(
            title = stringResource(id = R.string.common_action_cancel),
            onClickListener = onDismiss
        ),
        customMessage = DialogText(
            text = stringResource(id = R.string.gallery_item_delete_message_extended, message),
            whiteColor = MessageColor()
        ), customTitle = DialogText(
            text = stringResource(
                id = if (selectedItems > 1) R.string.gallery_item_delete_title_multiple else R.string.gallery_item_delete_title_one
            ), whiteColor = TitleColor()
        )
    )
}

@Composable
fun ImagineGalleryScreen(onNavigateToImageGallery: (ImagineImage?) -> Unit, onNavigateBack: () -> Unit) {

    val viewModel = hiltViewModel<GalleryViewModel>()
    val uiState = viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val contentResolver = LocalContext.current.contentResolver
    // The cast requires the view's context to be an Activity itself; a wrapped context throws
    // here.
    val activity = LocalView.current.context as Activity
    val analytics = LocalAnalytics.current
    // This starts true, so the first run of the reload effect fills the grid.
    val shouldReloadImages = remember { mutableStateOf(true) }
    val imageList = remember { mutableStateOf<MutableList<ImagineImage>>(mutableListOf()) }
    // The screen starts with the plain back bar until the selection effect runs.
    val imageGalleryNavigationState = remember { mutableStateOf<ImagineGalleryDataState>(AttachmentMediaUtils) }
    val isPermissionDialogVisible = remember { mutableStateOf(false) }
    val isDeleteDialogVisible = remember { mutableStateOf(false) }
    val isSelectionCleared = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val resultLauncher = rememberLauncherForActivityResult(androidx.fragment.app.X_2(3)) { }

    // Set on every composition; the delete actions read it when MediaStore needs the user's consent
    val intentSenderLauncher = Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>>()

    // rememberLauncherForActivityResult returns the same launcher on every composition, so this
    // only points the new ref at it. On RESULT_OK the selection is cleared and the list reloads;
    // any other result, a cancel included, shows the error toast.
    intentSenderLauncher.element = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.clearSelection()
            shouldReloadImages.value = true
        } else {
            Toast.makeText(context, context.getString(R.string.error_what_went_wrong), Toast.LENGTH_LONG).show()
        }
    }

    // A granted permission goes straight to the delete dialog; a refusal shows the dialog that
    // leads to the system settings.
    val permissionLauncher = rememberLauncherForActivityResult(androidx.fragment.app.X_2(false)) { isGranted ->
        if (isGranted) {
            isDeleteDialogVisible.value = true
        } else {
            isPermissionDialogVisible.value = true
        }
    }
    if (isPermissionDialogVisible.value) {
        PermissionDialog.Content(
            {
                // The dialog is hidden before the settings page opens, and the package URI opens
                // this app's own details page.
                isPermissionDialogVisible.value = false
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            },
            { isPermissionDialogVisible.value = false }
        )
    }
    if (isDeleteDialogVisible.value) {
        DeleteConfirmDialog(
            onConfirm = GalleryAction(contentResolver, intentSenderLauncher, viewModel, context, uiState, shouldReloadImages, isDeleteDialogVisible),
            onDismiss = { isDeleteDialogVisible.value = false },
            selectedItems = uiState.value.selectedItems ?: 0
        )
    }
    val selectedCount = uiState.value.selectedItems
    // The effect is keyed on the count, so it runs again on each change. A count of 2 gives
    // SelectedState(2) and the selection bar, while null gives the back bar.
    LaunchedEffect(selectedCount) {
        val count = uiState.value.selectedItems
        imageGalleryNavigationState.value = if (count != null) SelectedState(count) else AttachmentMediaUtils
    }
    // Setting the flag back to false restarts the effect once more, but the check skips it. The
    // list is copied with toMutableList, so grid edits do not reach the view model's list.
    LaunchedEffect(shouldReloadImages.value) {
        if (shouldReloadImages.value) {
            imageList.value = viewModel.uiStateFlow.value.allImagesList.toMutableList()
            shouldReloadImages.value = false
        }
    }
    // The Unit key logs the screen once each time it enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        analytics.logScreen("imagine_gallery")
    }

    Scaffold(topBar = {
        GalleryContent(galleryState = imageGalleryNavigationState.value, leftOnClickListener = onNavigateBack, rightIconOnClickListener = {
            viewModel.clearSelection()
            isSelectionCleared.value = true
            shouldReloadImages.value = true
        })
    }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The grid receives the state holder itself and replaces the whole list through
            // updateList.
            ImagineImageGrid(
                images = imageList,
                selectedItems = uiState.value.selectedItems,
                onGalleryInfo = { image -> onNavigateToImageGallery(image) },
                isVisible = uiState.value.isViewStateImagineGalleryType,
                updateList = { currentList ->
                    imageList.value = currentList
                }
            )
            // The delete button shows whenever the count is non-null, even when it is 0.
            if (uiState.value.selectedItems != null) {
                Button(
                    onClick = {
                        isDeleteDialogVisible.value = true
                    }, modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(16.dp)
                ) {
                    Text(text = stringResource(R.string.common_action_delete))
                }
            }
        }
    }
}

@Composable
fun GalleryTopAppBar(selectedImages: Int, leftOnClickListener: () -> Unit, rightOnClickListener: () -> Unit) {
    // Only exactly one item uses the singular title; 0 and any larger count go through the
    // formatted plural string.
    val title = if (selectedImages == 1) {
        stringResource(R.string.gallery_one_item_Selected)
    } else {
        stringResource(R.string.gallery_selected_items, selectedImages)
    }
    AppTopBar(
        TopBarConfig(
            title = title,
            leftImageButton = ImageButton(drawableResId = R.drawable.ic_svg_back_chevron) { leftOnClickListener() },
            style = currentAppTheme().typography.h4.toTopBarStyle(),
            rightImageButton = listOf(
                ImageButton(drawableResId = R.drawable.ic_svg_refresh) { rightOnClickListener() })
        )
    )
}

@Composable
fun BackTopAppBar(backOnClickListener: () -> Unit) {
    // This bar has no right-side button, unlike the selection bar.
    AppTopBar(
        TopBarConfig(
            title = stringResource(R.string.gallery_top_bar_title),
            leftImageButton = ImageButton(
                drawableResId = R.drawable.ic_svg_back_chevron, onClickListener = {
                    backOnClickListener()
                }
            ),
            style = currentAppTheme().typography.h4.toTopBarStyle()
        )
    )
}
