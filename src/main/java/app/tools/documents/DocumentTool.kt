/*
 * Drives the document tool from the view model's UI state plus two streams: the suggestions,
 * gathered into state, and one-off events that open the file picker or raise the upload-failure
 * text. The picker launcher is registered before the event collector so that the collector can
 * launch it, and a picked URI goes back through state.onDocumentSelected. The composer appears
 * only after a successful upload. A typed question goes through sendMessage, a recorded one
 * through a SendAudioRecording action.
 */
package app.tools.documents

import analytics.AnalyticsParam
import analytics.ChatActionType
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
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
import app.chat.sending.AttachmentState
import app.chat.sending.DocumentToolViewModel
import app.chat.sending.OpenFilePicker
import app.chat.sending.ProgressSnapshot
import app.chat4.SendAudioRecording
import app.message.MessageType
import app.tools.screens.ToolBubble
import app.tools.screens.ToolComposer
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import screens.VoiceRecordButton
import theme.AppTheme
import tracking.trackChatAction

/**
 * The document tool's screen ("Ask a document", route DocumentTool) over [DocumentToolViewModel]: the upload
 * button opens the file picker, the picked file is uploaded, and typed or recorded questions about it are
 * answered in the tool's chat.
 */
@Composable
fun DocumentToolScreen(onBack: () -> Unit, viewModel: DocumentToolViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Starts as an empty list and restarts collection if the view model instance changes.
    val suggestions by produceState(emptyList<String>(), viewModel) {
        viewModel.getSuggestions().collect { value = it }
    }
    // rememberSaveable keeps the typed text and the failure flag across configuration changes.
    var input by rememberSaveable { mutableStateOf("") }
    var tooLarge by rememberSaveable { mutableStateOf(false) }
    // Cancelling the picker yields a null URI, which is ignored.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) state.onDocumentSelected(uri)
    }
    // Keyed on the view model, so events are collected once per view-model instance for as long as
    // the screen stays composed.
    LaunchedEffect(viewModel) {
        viewModel.eventChannel.events.collect { event ->
            tooLarge = event == ProgressSnapshot
            // The picker offers only PDF and plain-text files.
            if (event == OpenFilePicker) picker.launch(arrayOf("application/pdf", "text/plain"))
        }
    }
    // This flag decides whether the composer and the suggestions show and which label the upload
    // button uses.
    val uploaded = state.operationStatus == AttachmentState.SUCCESS
    // Messages of type File, and messages with empty text, never show as bubbles.
    val messages = state.pendingAction.filter { it.messageType != MessageType.File && it.text.isNotEmpty() }
    // True while isUploadEnabled is set or the last message is still loading. It disables the
    // composer and hides the voice button.
    val asking = state.isUploadEnabled || state.pendingAction.lastOrNull()?.isLoading == true
    // Back first tracks ExitChat with the tool "document" and then calls onBack.
    ToolScaffold(
        title = stringResource(R.string.home_tool_documents),
        onBack = {
            viewModel.analytics.trackChatAction(ChatActionType.ExitChat, mapOf(AnalyticsParam.Tool to "document"))
            onBack()
        },
        testTag = "documentToolScreen",
        bottomBar = {
            if (uploaded) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The voice button shows only while the input is blank and nothing is pending,
                    // so recording and typing never run side by side.
                    if (input.isBlank() && !asking) {
                        VoiceRecordButton { viewModel.handleAction(SendAudioRecording(it)) }
                    }
                    ToolComposer(input, stringResource(R.string.document_tool_hint), !asking, { input = it }) {
                        // Sends the trimmed text, then clears the field right away without waiting
                        // for an answer.
                        viewModel.sendMessage(input.trim())
                        input = ""
                    }
                }
            }
        },
    ) { modifier ->
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Shows the picked file's name once one is set, and the intro text before that.
                Text(
                    text = state.pdfFile?.name ?: stringResource(R.string.document_tool_intro),
                    style = AppTheme.typography.heading.small,
                    modifier = Modifier.testTag("documentName"),
                )
                if (state.operationStatus == AttachmentState.UPLOADING) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // The failure text shows for an upload error, or after a ProgressSnapshot event
                // until another event clears the flag.
                if (state.operationStatus == AttachmentState.ERROR || tooLarge) {
                    Text(
                        stringResource(R.string.document_tool_upload_failed),
                        color = AppTheme.colors.actions.destructive.background,
                    )
                }
                // Disabled while an upload runs, so a second upload cannot start in the middle of
                // one.
                Button(
                    onClick = state.onUserTappedUpload,
                    enabled = state.operationStatus != AttachmentState.UPLOADING,
                    modifier = Modifier.testTag("documentPick"),
                ) {
                    // After a successful upload the button offers to pick another document.
                    val label = if (uploaded) R.string.document_tool_pick_other else R.string.document_tool_pick
                    Text(stringResource(label))
                }
                // Suggestions show only after a successful upload and before the first visible
                // message. Tapping one fills the input instead of sending it.
                if (uploaded && messages.isEmpty()) {
                    suggestions.forEach { suggestion ->
                        Text(
                            text = suggestion,
                            style = AppTheme.typography.body.regular.medium,
                            modifier = Modifier.clickable { input = suggestion }.padding(4.dp),
                        )
                    }
                }
            }
            // weight(1f) gives the message list whatever height the header leaves.
            LazyColumn(Modifier.weight(1f).testTag("documentMessages")) {
                items(messages) { message ->
                    ToolBubble(message.text, fromUser = !message.isAi)
                    // A failed message keeps its own bubble and gets an extra error bubble below
                    // it.
                    if (message.error != null) {
                        ToolBubble(stringResource(R.string.tool_failed), fromUser = false, isError = true)
                    }
                }
            }
        }
    }
}
