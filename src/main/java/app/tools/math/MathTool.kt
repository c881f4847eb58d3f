/*
 * Runs the math tool screen: it collects the chat messages, suggestions and events from the view
 * model and sends typed text, recordings and photos back to it. A photo starts as ActionEvent,
 * which opens the Camera route. The photo comes back through CameraResultViewModel and is sent
 * with the current input. The composer, voice button and photo button are locked while a problem
 * is being solved.
 */
package app.tools.math

import analytics.AnalyticsParam
import analytics.ChatActionType
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.camera3.CameraResultViewModel
import app.camera3.ClearCameraResultActions
import app.camera3.ObserveCameraResult
import app.chat.ActionEvent
import app.chat.MathToolDetailViewModel
import app.chat.MessageListDefaults
import app.chat.OnPhotoSelected
import app.chat.PhotoImportFinished
import app.chat4.SendAudioRecording
import app.chat4.SendTextMessage
import app.message.MessageType
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.tools.screens.ToolBubble
import app.tools.screens.ToolComposer
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import coil.compose.AsyncImage
import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.core.navigation.usersession.Camera
import screens.VoiceRecordButton
import theme.AppTheme
import tracking.trackChatAction

/**
 * The math tool's screen (route MathTool) over [MathToolDetailViewModel]: a typed or recorded problem, or
 * a photographed one (the Camera route hands the photo back), is solved in the tool's chat.
 */
@Composable
internal fun MathToolScreen(onBack: () -> Unit, viewModel: MathToolDetailViewModel = hiltViewModel()) {
    val state by viewModel.stateFlow.collectAsState()
    // Messages come from the chat content's pages flow, and collection restarts when the view
    // model changes.
    val messages by produceState(emptyList<app.message.MessageEntity>(), viewModel) {
        viewModel.observeChatContent().value.pages.collect { value = it.messages }
    }
    val suggestions by produceState(emptyList<String>(), viewModel) {
        viewModel.getSuggestions().collect { value = it }
    }
    val events by viewModel.observeState().collectAsState()
    // Kept across configuration changes, like the too-large flag.
    var input by rememberSaveable { mutableStateOf("") }
    var tooLarge by rememberSaveable { mutableStateOf(false) }
    // The photo comes back from the Camera route under "cameraResultKey" (app/camera3) and is sent with the typed text.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val cameraResults: CameraResultViewModel = hiltViewModel()
    // Starts observing the camera result for this back stack entry; ObserveCameraResult runs in
    // the effect's coroutine scope.
    LaunchedEffect(entry) { ObserveCameraResult(entry, cameraResults)(this) }
    val cameraResult by cameraResults.stateHolder.state.collectAsState()
    // When a camera result is present, it marks a photo as selected and sends the trimmed input
    // with the photo's uri. It then clears the result so the held result is not sent again.
    LaunchedEffect(cameraResult) {
        cameraResult.cameraResult?.let {
            state.actionSink(OnPhotoSelected(true))
            viewModel.dispatchEvent(SendTextMessage(input.trim(), it.uri))
            ClearCameraResultActions(cameraResults).handleActions()
        }
    }
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    LaunchedEffect(viewModel) {
        // The flag follows only the latest buffered event: MessageListDefaults sets it, and any
        // other event clears it. ActionEvent opens the camera for math analysis.
        viewModel.eventBuffer.events.collect { event ->
            tooLarge = event == MessageListDefaults
            if (event == ActionEvent) navigation.openRoute(Camera("math", CameraAnalysisModel.Math), null)
        }
    }
    // Unlike the dynamic form, every pending event in the list is handed to handleEvent.
    LaunchedEffect(events) {
        // The typed text went with the photo.
        events.forEach { event -> viewModel.handleEvent(event) { if (it == PhotoImportFinished) input = "" } }
    }
    // Solving while an upload runs or the last message is still loading; an empty chat is not
    // solving.
    val solving = state.isUploading || messages.lastOrNull()?.isLoading == true
    ToolScaffold(
        title = stringResource(R.string.home_tool_math),
        onBack = {
            viewModel.analytics.trackChatAction(ChatActionType.ExitChat, mapOf(AnalyticsParam.Tool to "math"))
            onBack()
        },
        testTag = "mathToolScreen",
        bottomBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The voice button shows only with blank input and no solve running.
                if (input.isBlank() && !solving) {
                    VoiceRecordButton { viewModel.dispatchEvent(SendAudioRecording(it)) }
                }
                // Sending trims the text and empties the input at once, without waiting for the
                // reply.
                ToolComposer(input, stringResource(R.string.math_tool_hint), !solving, { input = it }) {
                    viewModel.sendMessage(input.trim())
                    input = ""
                }
            }
        },
    ) { modifier ->
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The photo button is disabled while solving; the new button stays enabled.
                Button(onClick = state.onUserTappedUpload, enabled = !solving, modifier = Modifier.testTag("mathPhoto")) {
                    Text(stringResource(R.string.math_tool_photo))
                }
                OutlinedButton(onClick = state.onNewFlowClicked, modifier = Modifier.testTag("mathNew")) {
                    Text(stringResource(R.string.math_tool_new))
                }
            }
            if (state.isUploading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Shown until the next buffered event clears the flag.
            if (tooLarge) {
                Text(stringResource(R.string.math_tool_photo_too_large), color = AppTheme.colors.actions.destructive.background)
            }
            // Suggestions show only before the first message; a tap fills the input but does not
            // send it.
            if (messages.isEmpty()) {
                suggestions.forEach { suggestion ->
                    Text(
                        text = suggestion,
                        style = AppTheme.typography.body.regular.medium,
                        modifier = Modifier.clickable { input = suggestion }.padding(horizontal = 12.dp, vertical = 4.dp),
                    )
                }
            }
            // Takes the height left under the buttons and suggestions.
            LazyColumn(Modifier.weight(1f).testTag("mathExchanges")) {
                // An image message shows its fileName as the image source. Then its text goes in a
                // bubble on the user's or the AI's side, then an error bubble if the message
                // failed.
                items(messages) { message ->
                    if (message.messageType == MessageType.Image) {
                        AsyncImage(
                            model = message.fileName,
                            contentDescription = message.text,
                            modifier = Modifier.fillMaxWidth().heightIn(max = 160.dp).padding(horizontal = 12.dp),
                        )
                    }
                    if (message.text.isNotEmpty()) ToolBubble(message.text, fromUser = !message.isAi)
                    if (message.error != null) {
                        ToolBubble(stringResource(R.string.tool_failed), fromUser = false, isError = true)
                    }
                }
            }
        }
    }
}
