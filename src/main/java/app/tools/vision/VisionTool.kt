/*
 * Lets the user take or pick an image, ask a question about it and show the recognition answer.
 * VisionToolViewModel holds one VisionToolState flow that the screen collects. Camera photos come
 * back as a uri from the Camera route and gallery picks come from the photo picker;
 * onPicturePicked decodes both off the main thread. Recognition writes the picture to a JPEG in
 * the cache directory, sends it with the prompt through the chat repository, and stores either the
 * text answer or a failure flag. A new picture clears the previous answer and failure.
 */
package app.tools.vision

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.camera3.CameraResultViewModel
import app.camera3.ClearCameraResultActions
import app.camera3.ObserveCameraResult
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.core.navigation.usersession.Camera
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.messages.ChatRepository
import app.message.factory.createUserMessage
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.errors.Success
import theme.AppTheme

/** The chat the image recognitions are stored under (the tool's id). */
const val VISION_CHAT_ID = "image_recognition"

/**
 * A null picture hides the question field and the recognise button. After a recognition, failed is
 * true exactly when answer is null; a decode failure sets failed alone.
 */
data class VisionToolState(
    val picture: Bitmap? = null,
    val question: String = "",
    val isRecognizing: Boolean = false,
    val answer: String? = null,
    val failed: Boolean = false,
)

/**
 * "Recognize an image" (route Vision) over the app's chat repository: a photo taken with the
 * camera or picked from the gallery is sent with the user's question through
 * [ChatRepository.sendImageMessage] (the images endpoint: prompt, personalityId, image), which
 * stores both in the messages table under [VISION_CHAT_ID]; the answer is shown under the picture.
 */
class VisionToolViewModel(
    private val chatRepository: ChatRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * Only the view model writes _state; the screen collects the read-only StateFlow view of the
     * same object.
     */
    private val _state = MutableStateFlow(VisionToolState())
    val state: StateFlow<VisionToolState> = _state

    /**
     * Stores the raw text; trimming and the default question are applied only when recognising.
     */
    fun onQuestionChanged(text: String) = _state.update { it.copy(question = text) }

    /** A photo from the camera. */
    fun onPictureTaken(bitmap: Bitmap) = _state.update { it.copy(picture = bitmap, answer = null, failed = false) }

    /** A picture from the gallery. */
    fun onPicturePicked(uri: Uri) {
        // Decoding runs on the IO dispatcher. A uri that cannot be opened, a null stream, an
        // exception or data BitmapFactory cannot decode all end as a null bitmap.
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
            // A decoded bitmap goes through onPictureTaken, so a gallery picture also clears the
            // old answer. A failure only sets failed and keeps any earlier picture.
            if (bitmap != null) onPictureTaken(bitmap) else _state.update { it.copy(failed = true) }
        }
    }

    fun recognize() {
        // Returns at once when there is no picture or a recognition is already running, matching
        // the button's disabled state.
        if (_state.value.picture == null || _state.value.isRecognizing) return
        // The non-null assertion relies on the check above; the picture and question are read when
        // the coroutine starts.
        viewModelScope.launch { recognize(_state.value.picture!!, _state.value.question) }
    }

    /** Sends [picture] as a JPEG with [question] (a default question when blank) and keeps the answer. */
    suspend fun recognize(picture: Bitmap, question: String) {
        // Clears the last answer and failure first, so during the request the screen shows only
        // the progress bar.
        _state.update { it.copy(isRecognizing = true, answer = null, failed = false) }
        val file = withContext(Dispatchers.IO) {
            // The millisecond timestamp gives each request its own file name in the cache
            // directory; the picture is written as JPEG at quality 90 out of 100.
            File(context.cacheDir, "vision-" + System.currentTimeMillis() + ".jpg").also { file ->
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        // A blank question such as "   " trims to empty and is replaced by the same default text
        // the field shows as its placeholder.
        val prompt = question.trim().ifEmpty { context.getString(R.string.vision_default_question) }
        // The user message is created under VISION_CHAT_ID, so the exchange is stored with that
        // chat's messages.
        val result = chatRepository.sendImageMessage(createUserMessage(prompt, VISION_CHAT_ID), file)
        // Any result other than a Success carrying a ContentTextDto leaves answer null, which the
        // next line turns into the failed state.
        val answer = ((result as? Success)?.value as? ContentTextDto)?.content
        _state.update { it.copy(isRecognizing = false, answer = answer, failed = answer == null) }
    }
}

/**
 * The Vision tool's screen over [VisionToolViewModel]; [openGallery] (the route's flag) opens the
 * gallery picker at once instead of waiting for a choice.
 */
@Composable
fun VisionToolScreen(openGallery: Boolean, onBack: () -> Unit, viewModel: VisionToolViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // The camera is the Camera route (vision analysis); its picture comes back under "cameraResultKey" (app/camera3).
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val cameraResults: CameraResultViewModel = hiltViewModel()
    // Runs the camera result observer in the effect's coroutine scope, started once per back stack
    // entry and cancelled when the screen leaves composition.
    LaunchedEffect(entry) { ObserveCameraResult(entry, cameraResults)(this) }
    val cameraResult by cameraResults.stateHolder.state.collectAsState()
    // A camera picture is decoded from its uri just like a gallery pick, then cleared from the
    // camera result state so it is handled once.
    LaunchedEffect(cameraResult) {
        cameraResult.cameraResult?.let {
            viewModel.onPicturePicked(it.uri)
            ClearCameraResultActions(cameraResults).handleActions()
        }
    }
    // The cast requires the store's current value to be NavigationActions. Opening the camera
    // leaves this screen, and its picture returns through the camera result handled above.
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val openCamera = { navigation.openRoute(Camera("vision", CameraAnalysisModel.Vision), null) }
    // A cancelled pick gives a null uri and leaves the state unchanged.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) viewModel.onPicturePicked(uri)
    }
    // Keyed on the flag, so the picker opens on first composition when the route asks for it and
    // not again on recomposition.
    LaunchedEffect(openGallery) {
        if (openGallery) gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
    ToolScaffold(title = stringResource(R.string.home_tool_vision), onBack = onBack, testTag = "visionToolScreen") { modifier ->
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = openCamera, modifier = Modifier.testTag("visionCamera")) {
                    Text(stringResource(R.string.vision_take_photo))
                }
                // The gallery picker is limited to images, the same request the route flag uses.
                OutlinedButton(
                    onClick = { gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                    modifier = Modifier.testTag("visionGallery"),
                ) {
                    Text(stringResource(R.string.vision_pick_photo))
                }
            }
            // The question field and the recognise button appear only once a picture exists, since
            // recognize() needs one.
            state.picture?.let { picture ->
                Image(picture.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp))
                OutlinedTextField(
                    value = state.question,
                    onValueChange = viewModel::onQuestionChanged,
                    placeholder = { Text(stringResource(R.string.vision_default_question)) },
                    modifier = Modifier.fillMaxWidth().testTag("visionQuestion"),
                )
                // Disabled while a request runs, matching the guard in recognize(); the label
                // reuses the tool's title string.
                Button(onClick = viewModel::recognize, enabled = !state.isRecognizing, modifier = Modifier.testTag("visionRecognize")) {
                    Text(stringResource(R.string.home_tool_vision))
                }
            }
            // The progress bar shows while isRecognizing holds; a finished request leaves either
            // the answer text or the failure text.
            if (state.isRecognizing) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.answer?.let { Text(it, style = AppTheme.typography.body.regular.large, modifier = Modifier.testTag("visionAnswer")) }
            if (state.failed) Text(stringResource(R.string.tool_failed), color = AppTheme.colors.actions.destructive.background)
        }
    }
}
