/*
 * Builds the image result screen and the helpers it uses to save generated images. The composable
 * gets a view model, starts loading for the prompt and request id, and collects the view model's
 * state. It passes that state, shared MutableState flags and three permission launchers down to
 * the top bar and the body. Flags such as showDialog and showFeedback are remembered here and
 * flipped through setBooleanState by callbacks in the children. A granted permission leads to
 * launchSaveImage, which runs SaveImageToGallery on the IO dispatcher; that class then calls
 * writeImageMetadata to tag the stored JPEG.
 */
package app.imagine2

import analytics.LocalAnalytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.X_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.D_2
import buttons.DialogButton
import dialogs.AppDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.LocalNavigator
import snackbar.LocalSnackbarHandler
import styles.BodyTextStyle
import styles.TitleTextStyle
import texts.DialogText
import java.io.IOException
import kotlin.text.Charsets

@Composable
fun imagineResultContent(prompt: String, requestId: String) {
    val context = LocalContext.current
    val viewModel: ImagineFeedbackViewModel = hiltViewModel()
    val goToRegistration = LocalNavigator.current
    val snackbarHandler = LocalSnackbarHandler.current

    D_2.n(viewModel) { messageRes: Int ->
        snackbarHandler.show(context.getString(messageRes))
    }

    // Restarts the load whenever prompt or requestId changes; a recomposition with the same pair
    // does not load again.
    LaunchedEffect(prompt, requestId) {
        viewModel.loadImage(prompt, requestId)
    }

    val analytics = LocalAnalytics.current
    val showDialog = remember { mutableStateOf(false) }

    // Reading value here makes this whole composable recompose on every new state emission.
    val state: UiImagineResultState = viewModel.state.collectAsState().value

    val showShareDialog = remember { mutableStateOf(false) }
    val shareImage = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }

    val shareLauncher = D_2.K(X_2(3)) { }

    val sharedUri = remember { mutableStateOf<Uri?>(null) }
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // The cast throws ClassCastException unless the view's context is an Activity, so this screen
    // must be hosted directly in one; the Activity is needed for the rationale check and the
    // top-bar save and share calls.
    val context2 = (view.context as Activity)

    val showFeedback = remember { mutableStateOf(false) }

    // Saves the image once the storage permission is granted
    val savePermissionLauncher = D_2.K(X_2(false)) { granted: Boolean ->
        if (granted) {
            // Passes state.imagineId, not the requestId parameter, as the id written into the
            // metadata. launchSaveImage returns as soon as its coroutine starts, so onImageSaved
            // below runs before the file is actually written.
            launchSaveImage(scope, context, state, prompt, state.imagineId)
            viewModel.onImageSaved()
        } else if (!context2.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Reached only on a denial where shouldShowRequestPermissionRationale returns false;
            // the dialog then sends the user to app settings.
            showFeedback.setBooleanState(true)
        }
    }

    // Unlike the save launcher above, both top-bar launchers open the settings dialog on every
    // denial, with no rationale check.
    val saveFromTopBarLauncher = D_2.K(X_2(1)) { granted: Boolean ->
        if (granted) {
            goToRegistration.saveImage(context2)
        } else {
            showFeedback.setBooleanState(true)
        }
    }

    val shareFromTopBarLauncher = D_2.K(X_2(1)) { granted: Boolean ->
        if (granted) {
            goToRegistration.shareImage(context2)
        } else {
            showFeedback.setBooleanState(true)
        }
    }

    // The dialog is shown while showFeedback is true; both buttons clear the flag first, so it
    // closes before any move away from the screen.
    if (showFeedback.value) {
        AppDialog(
            DialogButton(
                stringResource(2132017617),
                {
                    showFeedback.setBooleanState(false)
                    // Opens this app's details page in system settings, where the user can grant
                    // the denied permission by hand.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                isPrimary = true
            ),
            DialogButton(stringResource(2132017274), { showFeedback.setBooleanState(false) }),
            title = DialogText(stringResource(2132017971), TitleTextStyle()),
            text = DialogText(stringResource(2132017184), BodyTextStyle())
        )
    }

    // Keyed on isLoading, so the result dialog opens when loading turns false with a uri present;
    // a finished load with no uri leaves it closed.
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading && state.uri != null) {
            showDialog.setBooleanState(true)
        }
    }

    // Runs when the flag changes; it navigates only when the flag is true and then tells the view
    // model that navigation happened.
    LaunchedEffect(state.navigateToRegister) {
        if (state.navigateToRegister) {
            goToRegistration.navigateToRegister()
            viewModel.onNavigatedToRegister()
        }
    }

    Scaffold(
        topBar = {
            ImagineResultTopBar(
                state = state,
                goToRegistration = goToRegistration,
                analytics = analytics,
                context = context,
                shareLauncher = shareFromTopBarLauncher,
                saveLauncher = saveFromTopBarLauncher,
                showDialog = showDialog,
                shareImage = shareImage,
                showMenu = showMenu,
                showFeedback = showFeedback
            )
        }
    ) { padding ->
        ImagineResultBody(
            padding = padding,
            state = state,
            goToRegistration = goToRegistration,
            viewModel = viewModel,
            prompt = prompt,
            showDialog = showDialog,
            shareImage = shareImage,
            showMenu = showMenu,
            showShareDialog = showShareDialog,
            analytics = analytics,
            scope = scope,
            context = context,
            shareLauncher = shareLauncher,
            savePermissionLauncher = savePermissionLauncher,
            sharedUri = sharedUri
        )
    }
}

/**
 * Plain setter, so lambdas can change a held state object without a delegated property.
 */
fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Finds the file system path behind a content uri and writes the prompt and image id into its EXIF
 * tags as Base64. The path comes from the DATA column of the first cursor row; if the query or
 * that column gives null, the function returns without writing. For a description of cat,
 * ImageDescription holds Y2F0 followed by a newline, because Base64.DEFAULT appends a line
 * terminator.
 */
@Throws(IOException::class)
fun writeImageMetadata(context: Context, uri: Uri, description: String, imageId: String) {
    val filePath: String? = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        cursor.getString(index)
    }

    if (filePath == null) return

    try {
        val base64Description = Base64.encodeToString(
            description.toByteArray(Charsets.UTF_8),
            Base64.DEFAULT
        )
        val base64Id = Base64.encodeToString(
            imageId.toByteArray(Charsets.UTF_8),
            Base64.DEFAULT
        )

        val exif = ExifInterface(filePath)
        exif.setAttribute("ImageDescription", base64Description)
        exif.setAttribute("ImageUniqueID", base64Id)
        exif.saveAttributes()

    } catch (e: Exception) {
        // Failures while encoding or saving the tags are printed and swallowed, so callers go on
        // as if the image were tagged.
        e.printStackTrace()
    }
}

/**
 * Starts the save in the given scope on the IO dispatcher and returns at once; the Uri from invoke
 * is discarded. With a scope from rememberCoroutineScope, leaving composition cancels any save
 * still running.
 */
fun launchSaveImage(
    scope: CoroutineScope,
    context: Context,
    uiImagineState: UiImagineResultState,
    prompt: String,
    requestId: String
) {
    scope.launch {
        withContext(Dispatchers.IO) {
            SaveImageToGallery(
                context = context,
                imageUrl = uiImagineState.uri,
                description = prompt,
                imageId = requestId
            ).invoke()
        }
    }
}
