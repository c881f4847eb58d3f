/*
 * Shows one Imagine gallery picture full width with its prompt, with share and delete actions in
 * the top bar. Two view models come from the same back stack entry. ImageFileLoader fills the
 * GalleryViewModel's list, then that list and the route's index are copied into the
 * ImagineImageGalleryViewModel's uiState, which is all the screen reads. The shown picture is
 * allImagesList[selectedItem], or nothing when that index is out of range. Delete only opens a
 * confirmation dialog; its confirm button runs DeleteImageAction with the launchers, the shared
 * images state and the deleted, handled and dialog flags.
 */
package screens

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.gallery.DeleteImageAction
import app.gallery.GalleryViewModel
import app.gallery.ImageFileLoader
import app.gallery.ImagineImageGalleryViewModel
import app.gallery.ShareImagesLauncher
import app.gallery.UiImagineImageGalleryState
import app.image2.ImagineImage
import co.landero.luzia.R
import coil.compose.AsyncImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import tracking.trackChatAction

/**
 * The ImagineGalleryDetail route over [ImagineImageGalleryViewModel]: the gallery picture at
 * [index] (the Imagine pictures as [ImageFileLoader] lists them, newest first) with its prompt;
 * share sends it through [ShareImagesLauncher], delete asks first and removes it through
 * [DeleteImageAction], which goes back once the picture is gone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagineGalleryDetailScreen(entry: NavBackStackEntry, index: Int, onBack: () -> Unit) {
    // Both view models are scoped to this route's back stack entry, so they live as long as the
    // route and are shared by everything on it.
    val viewModel: ImagineImageGalleryViewModel = hiltViewModel(entry)
    val gallery: GalleryViewModel = hiltViewModel(entry)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is the key of the loading effect below and is also handed to ImageFileLoader, so a
    // change to its value starts a fresh load.
    val loading = remember { mutableStateOf(true) }
    val images = remember { mutableStateOf(mutableListOf<ImagineImage>()) }
    // uiState is written only after load() returns, so it copies whatever the gallery list holds
    // at that moment, always with the route's index as the selection. For example, index 2 with
    // five pictures selects the third in the loader's order.
    LaunchedEffect(loading.value) {
        ImageFileLoader(gallery, loading, images).load()
        viewModel.uiState.value = UiImagineImageGalleryState(gallery.uiStateFlow.value.allImagesList, index)
    }
    // From here on the screen reads only this state, not the gallery's flow.
    val state by viewModel.uiState.collectAsState()
    // The screen view is logged once per entry (app/gallery/OpenPictureDetailLambda).
    LaunchedEffect(Unit, app.gallery.OpenPictureDetailLambda(galleryAnalytics(),
        null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // getOrNull turns an index of -1 or one at or past the list size into null, so nothing is
    // drawn instead of throwing. For example, index 5 in a list of five gives null.
    val image = state.allImagesList.getOrNull(state.selectedItem)
    // The result callback is empty; the launcher only starts the share activity for
    // ShareImagesLauncher.
    val shareLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // DeleteImageAction receives this holder rather than the launcher itself; the holder is
    // refilled with the remembered launcher on every composition by the next line.
    val deleteLauncher = Ref.ObjectRef<ActivityResultLauncher<IntentSenderRequest>>()
    deleteLauncher.element = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
    // deleted and deleteHandled are only passed on to DeleteImageAction; this screen never reads
    // them.
    val deleted = remember { mutableStateOf(false) }
    val deleteHandled = remember { mutableStateOf(false) }
    // While true, the confirmation dialog at the end of the screen is shown.
    val confirmDelete = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.testTag("containerImagineGalleryDetail"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.chat_back)) }
                },
                actions = {
                    if (image != null) {
                        // galleryAnalytics is composable and cannot be called inside onClick, so
                        // the router is read here during composition and captured by the click
                        // lambda.
                        val router = galleryAnalytics()
                        IconButton(onClick = {
                            // The share is tracked with the picture detail as its source.
                            router.trackChatAction(analytics.ChatActionType.ImagineShare,
                                mapOf(analytics.AnalyticsParam.Source to "picture_detail"))
                            scope.launch { ShareImagesLauncher(arrayListOf(image), Ref.BooleanRef(),
                                ArrayList<Bitmap>(), shareLauncher, context).launch() }
                        }, modifier = Modifier.testTag("galleryDetailShare")) { Icon(Icons.Filled.Share,
                            contentDescription = stringResource(R.string.referral_share)) }
                        // Tapping delete only raises the dialog flag; nothing is removed until the
                        // dialog is confirmed.
                        IconButton(onClick = { confirmDelete.value = true },
                            modifier = Modifier.testTag("galleryDetailDelete")) {
                            Icon(Icons.Filled.Delete,
                                contentDescription = stringResource(R.string.common_action_delete))
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            // Null while the list is empty or the index is out of range, which leaves the body
            // empty.
            if (image != null) {
                // Coil loads the picture's file asynchronously into a square box as wide as the
                // column.
                AsyncImage(
                    model = image.file,
                    contentDescription = image.name,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).testTag("galleryDetailImage"),
                )
                // The prompt is shown under the picture, 16 dp below it.
                Text(image.prompt, modifier = Modifier.padding(top = 16.dp))
            }
        }
    }
    // Dismissing the dialog or pressing cancel only clears the flag, so the picture stays.
    if (confirmDelete.value) {
        // Built again on each recomposition while the dialog shows, so it always uses the current
        // selectedItem. It is passed straight in as the confirm button's onClick.
        val onDelete = DeleteImageAction(state.selectedItem, context.contentResolver, deleteLauncher, context, onBack,
            images, deleted, deleteHandled, confirmDelete)
        // Both the title and the message come from string resources; this dialog has no icon.
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text(stringResource(R.string.label_delete_confirm_dialog_title)) },
            text = { Text(stringResource(R.string.label_delete_confirm_dialog_subtitle)) },
            confirmButton = { TextButton(onClick = onDelete) { Text(stringResource(
                R.string.label_delete_confirm_delete_action)) } },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text(stringResource(
                R.string.label_delete_confirm_cancel_action)) } },
        )
    }
}
