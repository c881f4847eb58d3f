package app.tools.documents

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import app.chat.adapter.MessageResender
import app.chat4.SendAudioRecording
import screens.VoiceRecordButton
import app.message.MessageType
import app.message.factory.createFileMessage
import app.tools.screens.ToolBubble
import app.tools.screens.ToolComposer
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.ToolDetailDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.trackChatAction
import kotlinx.coroutines.withContext
import network.errors.AvatarFailure

/** The chat the document tool's questions and answers are stored under (the tool's id). */
const val DOCUMENTS_CHAT_ID = "documents"

/** One question about the document and its answer, or the failure to get one. */
data class DocumentExchange(val question: String, val answer: String? = null, val failed: Boolean = false)

data class DocumentToolState(
    val documentName: String? = null,
    val attachmentId: String? = null,
    val isUploading: Boolean = false,
    val uploadFailed: Boolean = false,
    val input: String = "",
    val isAsking: Boolean = false,
    val iceBreakers: List<String> = emptyList(),
    /** The questions of this visit, in order. */
    val exchanges: List<DocumentExchange> = emptyList(),
)

/**
 * The document tool ("Ask a document", route DocumentTool) over the tree's document repository
 * [MessageResender]: a picked document is uploaded (attachments/upload, source
 * document_retrieval) and its attachment id kept; each question is then asked about it
 * (tools/documents/chat) with the conversation so far, and stored with its answer in the messages
 * table under [DOCUMENTS_CHAT_ID] by the repository; the screen lists the questions of this visit. The tool's suggested questions come from tools/documents.
 */
class DocumentToolViewModel(
    private val repository: MessageResender,
    private val context: Context,
    val analytics: AnalyticsRouter,
) : ViewModel() {

    private val _state = MutableStateFlow(DocumentToolState())
    val state: StateFlow<DocumentToolState> = _state

    init {
        viewModelScope.launch {
            val details = repository.fetchTools()
            if (details is AvatarFailure) _state.update { it.copy(iceBreakers = (details.data as ToolDetailDto).iceBreakers) }
        }
    }

    fun onInputChanged(text: String) = _state.update { it.copy(input = text) }

    /** The document the user picked: copied into the cache, then uploaded; an unreadable pick fails the upload. */
    fun onDocumentPicked(uri: Uri) {
        analytics.trackChatAction(ChatActionType.ItemUpload, mapOf(AnalyticsParam.Tool to "document"))
        viewModelScope.launch {
            val copy = withContext(Dispatchers.IO) { runCatching { copyToCache(uri) } }.getOrNull()
            if (copy == null) _state.update { it.copy(attachmentId = null, isUploading = false, uploadFailed = true) }
            else upload(copy.first, copy.second)
        }
    }

    suspend fun upload(name: String, file: File) {
        _state.update { it.copy(documentName = name, attachmentId = null, isUploading = true, uploadFailed = false) }
        val result = repository.retrieveDocument(createFileMessage(name, DOCUMENTS_CHAT_ID, MessageType.File, file), file)
        val attachmentId = ((result as? AvatarFailure)?.data as? ContentTextDto)?.attachmentId
        _state.update { it.copy(attachmentId = attachmentId, isUploading = false, uploadFailed = attachmentId == null) }
    }

    /** Asks the typed question about the uploaded document; nothing is sent before the upload is done. */
    fun ask() {
        val question = _state.value.input.trim()
        if (question.isEmpty()) return
        _state.update { it.copy(input = "") }
        viewModelScope.launch { ask(question) }
    }

    /** Asks [question] about the document; false when there is no document yet or the question failed. */
    suspend fun ask(question: String): Boolean {
        val attachmentId = _state.value.attachmentId ?: return false
        if (_state.value.isAsking) return false
        _state.update { it.copy(isAsking = true, exchanges = it.exchanges + DocumentExchange(question)) }
        val result = repository.sendMessage(DOCUMENTS_CHAT_ID, attachmentId, question)
        val answer = ((result as? AvatarFailure)?.data as? ContentTextDto)?.content
        _state.update { it.copy(isAsking = false, exchanges = it.exchanges.dropLast(1) + DocumentExchange(question, answer, failed = answer == null)) }
        return answer != null
    }

    /** The composer's recording (the tree's AudioRecordSender): transcribed by the API, then asked about the document. */
    fun onAction(action: SendAudioRecording) {
        viewModelScope.launch { askRecording(action.file) }
    }

    suspend fun askRecording(file: File): Boolean {
        val attachmentId = _state.value.attachmentId ?: return false
        if (_state.value.isAsking) return false
        _state.update { it.copy(isAsking = true) }
        val answer = ((repository.resendAudio(file, DOCUMENTS_CHAT_ID, attachmentId) as? AvatarFailure)?.data as? ContentTextDto)?.content
        // The transcription is the question the repository stored; once answered it is the history's last prompt.
        val question = if (answer == null) "" else repository.loadMessages(DOCUMENTS_CHAT_ID).lastOrNull()?.prompt.orEmpty()
        _state.update { it.copy(isAsking = false, exchanges = it.exchanges + DocumentExchange(question, answer, failed = answer == null)) }
        return answer != null
    }

    private fun copyToCache(uri: Uri): Pair<String, File> {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "document.pdf"
        val file = File(context.cacheDir, "document-" + System.currentTimeMillis() + "-" + name.replace('/', '_'))
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return name to file
    }
}

/** The document tool's screen over [DocumentToolViewModel]. */
@Composable
fun DocumentToolScreen(onBack: () -> Unit, viewModel: DocumentToolViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.onDocumentPicked(uri)
    }
    ToolScaffold(
        title = stringResource(R.string.home_tool_documents),
        // The tree's app/chat/sending/ChatEventTracker (kind 0) reports leaving the tool, then goes back.
        onBack = { viewModel.analytics.trackChatAction(ChatActionType.ExitChat, mapOf(AnalyticsParam.Tool to "document")); onBack() },
        testTag = "documentToolScreen",
        bottomBar = {
            if (state.attachmentId != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (state.input.isBlank() && !state.isAsking) VoiceRecordButton { viewModel.onAction(SendAudioRecording(it)) }
                    ToolComposer(state.input, stringResource(R.string.document_tool_hint), !state.isAsking, viewModel::onInputChanged, viewModel::ask)
                }
            }
        },
    ) { modifier ->
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = state.documentName ?: stringResource(R.string.document_tool_intro),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.testTag("documentName"),
                )
                if (state.isUploading) LinearProgressIndicator(Modifier.fillMaxWidth())
                if (state.uploadFailed) Text(stringResource(R.string.document_tool_upload_failed), color = MaterialTheme.colorScheme.error)
                Button(
                    // The tree's app/chat/sending/DocumentToolViewModel reports the tap, then opens the picker; the pick reports ItemUpload.
                    onClick = { viewModel.analytics.trackChatAction(ChatActionType.UploadFileButtonTap, mapOf(AnalyticsParam.Tool to "document")); picker.launch(arrayOf("application/pdf", "text/plain")) },
                    enabled = !state.isUploading,
                    modifier = Modifier.testTag("documentPick"),
                ) {
                    Text(stringResource(if (state.documentName == null) R.string.document_tool_pick else R.string.document_tool_pick_other))
                }
                if (state.attachmentId != null && state.exchanges.isEmpty()) {
                    state.iceBreakers.forEach { suggestion ->
                        Text(
                            text = suggestion,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.clickable { viewModel.onInputChanged(suggestion) }.padding(4.dp),
                        )
                    }
                }
            }
            LazyColumn(Modifier.weight(1f).testTag("documentMessages")) {
                items(state.exchanges) { exchange ->
                    ToolBubble(exchange.question, fromUser = true)
                    when {
                        exchange.failed -> ToolBubble(stringResource(R.string.tool_failed), fromUser = false, isError = true)
                        exchange.answer != null -> ToolBubble(exchange.answer, fromUser = false)
                    }
                }
            }
        }
    }
}
