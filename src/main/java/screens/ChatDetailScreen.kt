/*
 * Builds the chat conversation screen and routes everything it opens. ChatDetailScreen gets the
 * chat, camera-result and tools view models from the back-stack entry, turns their events into
 * routes through the shared NavigationActions, and passes plain values down to ChatDetailContent.
 * That content lays out the top bar, the connectivity banner, a reversed paged message list, ice
 * breakers for an empty chat, the error line, the tools row and the composer. Each message bubble
 * receives its long-press menu and its answer actions as composable slots. Every user action goes
 * back to ChatViewModel, whose flows for messages, sending, deletion, speech and editing decide
 * what is drawn.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import android.content.ClipboardManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.LocalContext
import android.media.MediaPlayer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import co.landero.luzia.core.navigation.usersession.MessageSources
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.chat4.ChatNavigationAction
import app.chat4.ChatViewModel
import app.chat4.ComposerAction
import app.chat4.SendAudioRecording
import app.challenges.ObserveEvents
import app.challenges.StateBase
import app.element.Tool
import app.navigation4.NavigateToCamera
import app.navigation4.NavigateToTool
import app.navigation4.OnClick
import app.navigation4.ToolClickHandler
import app.navigation4.ToolsInChatViewModel
import co.landero.luzia.core.navigation.usersession.DocumentTool
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.MathTool
import app.message.MessageEntity
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.core.navigation.usersession.Camera
import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import co.landero.luzia.core.navigation.usersession.ResponseStylesModal
import app.camera3.CameraResultViewModel
import app.camera3.ClearCameraResultActions
import app.camera3.ObserveCameraResult
import app.compose.screens.BannerScreens
import app.connectivity.ConnectivityViewModel
import theme.AppTheme

/**
 * The ChatDetail route over [ChatViewModel]: the personality's name (a tap opens its
 * PersonalityProfile) and back in the top bar, the chat's messages newest at the bottom, and the
 * composer (text field + send). While an answer is awaited the send button is replaced by a
 * progress indicator; a failed send shows the generic error under the list, and the failed message
 * is marked and sent again on a tap. [messageId] (the route's highlightId) is the message shown
 * highlighted; [openKeyboardOnLaunch] focuses the composer on entry.
 */
@Composable
fun ChatDetailScreen(
    entry: NavBackStackEntry,
    messageId: Long?,
    openKeyboardOnLaunch: Boolean,
    onBack: () -> Unit,
) {
    // Scoped to the back-stack entry, so this view model lives as long as the route, and the
    // camera-result and tools view models share that scope.
    val viewModel: ChatViewModel = hiltViewModel(entry)
    val state by viewModel.observeState().collectAsState()
    // isSending and sendError are flows separate from the main state; only whether sendError is
    // null reaches the content.
    val isSending by viewModel.isSending.collectAsState()
    val sendError by viewModel.sendError.collectAsState()
    FavoriteSignupEffect(entry)
    // The store's current value must be NavigationActions here, or the cast throws
    // ClassCastException.
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Events from the chat's state holder; openChatRoute acts on the two chat routes and ignores
    // the rest.
    ObserveEvents(viewModel.stateHolder) { event -> openChatRoute(navigation, event) }
    // The Camera route's picture comes back under "cameraResultKey" and is sent.
    val cameraResults: CameraResultViewModel = hiltViewModel(entry)
    // Keyed on the entry, so the observer of the entry's saved state is set up once per entry and
    // is handed this effect's coroutine scope.
    LaunchedEffect(entry) { ObserveCameraResult(entry, cameraResults)(this) }
    val cameraResult by cameraResults.stateHolder.state.collectAsState()
    // Re-runs only when the result state changes; the photo's uri and title are passed to onPhoto
    // before ClearCameraResultActions runs on the result holder.
    LaunchedEffect(cameraResult) {
        cameraResult.cameraResult?.let {
            viewModel.onPhoto(it.uri, it.title)
            ClearCameraResultActions(cameraResults).handleActions()
        }
    }
    // The tools-in-chat panel; its events open the camera or the tool.
    val tools: ToolsInChatViewModel = hiltViewModel(entry)
    ObserveEvents(tools) { event -> openTool(navigation, event) }
    // While the personality model has not loaded, the title falls back to the raw personality id.
    ChatDetailContent(
        viewModel, state.personalityModel?.name ?: viewModel.personalityId.value, state.inputText, isSending,
        sendError != null, messageId, openKeyboardOnLaunch, onBack, tools,
    )
}

/** The composer's navigation: the response-style sheet and the personality's profile. */
private fun openChatRoute(navigation: NavigationActions, event: ChatNavigationAction) {
    // Any other ChatNavigationAction reaches the empty else and opens nothing.
    when (event) {
        is ChatNavigationAction.OpenResponseStyle ->
            navigation.openRoute(ResponseStylesModal(event.personalityId), null)
        is ChatNavigationAction.OpenPersonalityDetails ->
            navigation.openRoute(PersonalityProfile(event.personalityId, event.isLannoTor), null)
        else -> {}
    }
}

/**
 * The panel's events: the camera as the composer's "+"; a dynamic tool with origin "chat", else
 * math, documents and image_creation by id; any other id opens nothing.
 */
private fun openTool(navigation: NavigationActions, event: StateBase) {
    when {
        // Order matters. The camera event is checked first, then every event that is not
        // NavigateToTool is dropped, which smart-casts event for the branches below. A dynamic
        // tool wins over the fixed ids.
        event is NavigateToCamera -> navigation.openRoute(Camera(null, CameraAnalysisModel.Vision), null)
        event !is NavigateToTool -> {}
        event.isDynamic -> navigation.openRoute(DynamicTool(event.toolId, "chat"), null)
        event.toolId == "math" -> navigation.openRoute(MathTool, null)
        event.toolId == "documents" -> navigation.openRoute(DocumentTool, null)
        event.toolId == "image_creation" -> navigation.openRoute(ImagineTool(null), null)
    }
}

/** The tools-in-chat panel: a chip per tool of [ToolsInChatViewModel]'s state; a tap goes to [ToolClickHandler]. */
@Composable
private fun ToolsInChat(tools: ToolsInChatViewModel) {
    val state by tools.toolsState.state.collectAsState()
    // The row scrolls horizontally, so any number of chips fits on one line.
    Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
        // Only items that are Tool get a chip; other item types in the state are skipped.
        state.items.filterIsInstance<Tool>().forEach { item ->
            AssistChip(
                onClick = { ToolClickHandler(tools).onClick(OnClick(item)) },
                label = { Text(item.tool.name) },
                modifier = Modifier.padding(4.dp).testTag("chatTool_${item.tool.id}"),
            )
        }
    }
}

/**
 * Owns the list position, the focus requester, the snackbar host and the speech player, and gives
 * each part of the layout its share. The title, the response-style button, the composer and the
 * message menus all report back through viewModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatDetailContent(
    viewModel: ChatViewModel,
    name: String,
    input: String,
    isSending: Boolean,
    failed: Boolean,
    highlightId: Long?,
    openKeyboardOnLaunch: Boolean,
    onBack: () -> Unit,
    tools: ToolsInChatViewModel,
) {
    // Paged messages; with reverseLayout set on the list below, index 0 is the newest and sits at
    // the bottom.
    val messages = viewModel.messages.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    // A new newest message (the user's, then the reply) is scrolled into view: the list keeps
    // its position by key, so a row added below the newest visible one would stay off screen.
    val newestId = if (messages.itemCount > 0) messages.peek(0)?.messageId else null
    // peek reads item 0 without triggering a page load, and scrollToItem jumps there without
    // animating; a null id, for an empty list, leaves the position alone.
    LaunchedEffect(newestId) {
        if (newestId != null) listState.scrollToItem(0)
    }
    val speech by viewModel.speech.collectAsState()
    val context = LocalContext.current
    DisposableEffect(speech) {
        // Each new speech value creates and starts a player, and the dispose block releases the
        // previous one first, so two answers never play at once. Leaving the screen releases the
        // current one. A null speech, or a null from MediaPlayer.create, plays nothing.
        val player = speech?.let { MediaPlayer.create(context, it) }?.apply { start() }
        onDispose { player?.release() }
    }
    val focusRequester = remember { FocusRequester() }
    // Keyed on the flag, so focus is requested once on entry and not on every recomposition.
    LaunchedEffect(openKeyboardOnLaunch) {
        if (openKeyboardOnLaunch) focusRequester.requestFocus()
    }
    // Draws a dialog only while a deletion waits for confirmation.
    DeleteConfirmation(viewModel)
    val snackbar = remember { SnackbarHostState() }
    val deletedIds by viewModel.deletedIds.collectAsState()
    // The strings are read here because showSnackbar runs inside a coroutine, where the composable
    // stringResource cannot be called.
    val deletedText = stringResource(R.string.chat_message_deleted)
    val undo = stringResource(R.string.chat_undo)
    // Each change of deletedIds shows one snackbar; a newer change cancels the pending one and
    // shows its own. An empty set shows nothing.
    LaunchedEffect(deletedIds) {
        if (deletedIds.isEmpty()) return@LaunchedEffect
        // Only an Undo tap restores; a timeout or a dismissal leaves the messages deleted.
        if (snackbar.showSnackbar(deletedText, undo) == SnackbarResult.ActionPerformed) viewModel.onUndoDelete()
    }
    Scaffold(
        modifier = Modifier.testTag("containerChatDetail"),
        snackbarHost = { SnackbarHost(snackbar) },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        name,
                        style = AppTheme.typography.h4,
                        color = AppTheme.colors.text.primary,
                        modifier = Modifier
                            .clickable { viewModel.onAction(ComposerAction.PersonalityHeaderClicked) }
                            .testTag("chatTitle"),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("chatBack")) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back),
                            tint = AppTheme.colors.iconTint,
                        )
                    }
                },
                actions = {
                    TextButton(
                        onClick = { viewModel.onAction(ComposerAction.ResponseStyleClicked) },
                        modifier = Modifier.testTag("chatResponseStyle"),
                    ) {
                        Text(stringResource(R.string.response_styles_title), color = AppTheme.colors.accent.main)
                    }
                },
            )
        },
        bottomBar = { Composer(viewModel, input, isSending, focusRequester) },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The offline banner; Retry reads the network again.
            val connectivity: ConnectivityViewModel = hiltViewModel()
            // The retry lambda pushes Unit into the observer's channel with trySend, which never
            // suspends and drops the signal if the channel cannot take it.
            val banner by connectivity.connectivityFlow.stateFlow.collectAsState()
            BannerScreens.ConnectivityBanner(Modifier.fillMaxWidth(), banner) {
                connectivity.connectivityObserver.channel.trySend(Unit)
            }
            // weight(1f) gives the list whatever height the banner, the error line and the tools
            // row leave.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().testTag("chatMessages"),
                state = listState,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys are message ids, so each row keeps its remembered menu and rating state
                // with its message as pages load; a null item is a placeholder and draws nothing.
                items(messages.itemCount, key = messages.itemKey { it.messageId }) { index ->
                    messages[index]?.let { message ->
                        MessageBubble(
                            message,
                            message.messageId == highlightId,
                            { viewModel.retry(message) },
                            { shown, dismiss -> MessageMenu(viewModel, message, shown, dismiss) },
                        ) { AnswerActions(viewModel, message) }
                    }
                }
            }
            // Shown only while the list holds no items, which also covers the time before the
            // first page arrives.
            if (messages.itemCount == 0) IceBreakers(viewModel)
            // failed is whether sendError is non-null.
            if (failed) {
                Text(
                    text = stringResource(R.string.err_generic),
                    color = AppTheme.colors.actions.destructive.background,
                    style = AppTheme.typography.body.regular.medium,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("chatError"),
                )
            }
            // The tools row sits under the list and above the composer in the bottom bar.
            ToolsInChat(tools)
        }
    }
}

/** The personality's ice breakers (suggested first messages) of an empty chat; a tap sends one. */
@Composable
private fun IceBreakers(viewModel: ChatViewModel) {
    // Collects the same state as the screen instead of taking it as a parameter; a missing
    // personality model or ice-breaker list gives no chips.
    val state by viewModel.observeState().collectAsState()
    Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
        state.personalityModel?.iceBreakers.orEmpty().forEach { text ->
            AssistChip(
                onClick = { viewModel.onIceBreakerTap(text) },
                label = { Text(text) },
                modifier = Modifier.padding(4.dp).testTag("chatIceBreaker"),
            )
        }
    }
}

/** The composer: the edit's cancel, the text field, and the mic, camera and send buttons. */
@Composable
private fun Composer(viewModel: ChatViewModel, input: String, isSending: Boolean, focusRequester: FocusRequester) {
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cancel button is shown only while editing holds a message.
        if (viewModel.editing.collectAsState().value != null) {
            IconButton(onClick = viewModel::onEditCleared, modifier = Modifier.testTag("chatEditCancel")) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = stringResource(R.string.common_action_cancel),
                    tint = AppTheme.colors.iconTint,
                )
            }
        }
        OutlinedTextField(
            value = input,
            onValueChange = viewModel::onInputChanged,
            placeholder = { Text(stringResource(R.string.chat_input_hint)) },
            modifier = Modifier.weight(1f).focusRequester(focusRequester).testTag("chatInput"),
        )
        // While sending, the spinner takes the place of mic, camera and send; return@Row ends the
        // row's content here, so nothing after it is drawn.
        if (isSending) {
            CircularProgressIndicator(
                color = AppTheme.colors.accent.main,
                modifier = Modifier.padding(12.dp).size(24.dp).testTag("chatSending"),
            )
            return@Row
        }
        // Mic and camera appear only while the input is blank; typing hides them and leaves send.
        if (input.isBlank()) {
            // Whatever the recorder hands back is wrapped in SendAudioRecording and dispatched.
            VoiceRecordButton { viewModel.onAction(SendAudioRecording(it)) }
            // Opens the same camera route that openTool uses for NavigateToCamera.
            IconButton(
                onClick = { navigation.openRoute(Camera(null, CameraAnalysisModel.Vision), null) },
                modifier = Modifier.testTag("chatCamera"),
            ) {
                Icon(
                    Icons.Default.Add,
                    contentDescription = stringResource(R.string.vision_take_photo),
                    tint = AppTheme.colors.iconTint,
                )
            }
        }
        // Disabled while the input is blank, so this button never sends an empty or
        // whitespace-only message.
        IconButton(
            onClick = viewModel::send,
            enabled = input.isNotBlank(),
            modifier = Modifier.testTag("chatSend"),
        ) {
            Icon(
                Icons.AutoMirrored.Filled.Send,
                contentDescription = stringResource(R.string.chat_send),
                tint = AppTheme.colors.accent.main,
            )
        }
    }
}

/** A message's long-press actions: copy, share, delete, forward (group chats on), edit (the user's). */
@Composable
private fun MessageMenu(viewModel: ChatViewModel, message: MessageEntity, shown: Boolean, dismiss: () -> Unit) {
    val context = LocalContext.current
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    DropdownMenu(expanded = shown, onDismissRequest = dismiss) {
        MenuItem(R.string.chat_copy, "chatCopy", dismiss) {
            viewModel.copy(message, context.getSystemService(ClipboardManager::class.java)!!)
        }
        // The intent built by shareIntent is started from the composable's context.
        MenuItem(R.string.chat_share, "chatShare", dismiss) { context.startActivity(viewModel.shareIntent(message)) }
        MenuItem(R.string.common_action_delete, "chatDelete", dismiss) { viewModel.onDeleteClicked(message) }
        // Forward appears only once forwardEnabled emits true; false is the value used until the
        // flow emits.
        if (viewModel.forwardEnabled.collectAsState(false).value) {
            MenuItem(R.string.chat_forward, "chatForward", dismiss) {
                navigation.openRoute(viewModel.forwardRoute(message), null)
            }
        }
        // Edit is offered only for messages where isAi is false.
        if (!message.isAi) MenuItem(R.string.chat_edit, "chatEdit", dismiss) { viewModel.onEdit(message) }
    }
}

/**
 * One menu row, with label a string resource id. The menu is dismissed before the action runs, so
 * a route or dialog opens with the menu already closing.
 */
@Composable
private fun MenuItem(label: Int, tag: String, dismiss: () -> Unit, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(stringResource(label), color = AppTheme.colors.text.primary) },
        onClick = {
            dismiss()
            onClick()
        },
        modifier = Modifier.testTag(tag),
    )
}

/** The delete confirmation of the message [ChatViewModel.pendingDelete] names. */
@Composable
private fun DeleteConfirmation(viewModel: ChatViewModel) {
    // A null pendingDelete returns before the dialog, so it exists only while a message waits for
    // confirmation. Both an outside dismissal and Cancel call onDeleteCancelled.
    viewModel.pendingDelete.collectAsState().value ?: return
    AlertDialog(
        onDismissRequest = viewModel::onDeleteCancelled,
        title = { Text(stringResource(R.string.chat_delete_message_confirm)) },
        confirmButton = {
            TextButton(onClick = viewModel::onDeleteConfirmed, modifier = Modifier.testTag("chatDeleteConfirm")) {
                val destructive = AppTheme.colors.actions.destructive.background
                Text(stringResource(R.string.common_action_delete), color = destructive)
            }
        },
        dismissButton = {
            TextButton(onClick = viewModel::onDeleteCancelled) {
                Text(stringResource(R.string.common_action_cancel), color = AppTheme.colors.accent.main)
            }
        },
    )
}

/** One message: the assistant's on the start side, the user's on the end side; a failed one is retried on a tap. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageBubble(
    message: MessageEntity,
    highlighted: Boolean,
    onRetry: () -> Unit,
    menu: @Composable (Boolean, () -> Unit) -> Unit,
    actions: @Composable () -> Unit,
) {
    // Each bubble keeps its own menu flag; the list's keys keep it with the right message.
    var menuShown by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        contentAlignment = if (message.isAi) Alignment.CenterStart else Alignment.CenterEnd,
    ) {
        val colors = AppTheme.colors
        // A highlight wins over the sender: a highlighted user message gets the subtle border
        // color, and its text below switches from onAccent to primary.
        val background = when {
            highlighted -> colors.border.subtle
            message.isAi -> colors.surface.background
            else -> colors.accent.main
        }
        // Width is capped at 320dp; a plain tap does nothing, and only a long press opens the
        // menu.
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .background(background, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .combinedClickable(onClick = {}, onLongClick = { menuShown = true })
                .testTag(if (message.isAi) "chatMessageAi" else "chatMessageUser"),
        ) {
            // The menu is composed inside the bubble's column, so DropdownMenu positions itself
            // against the bubble.
            menu(menuShown) { menuShown = false }
            // An image message draws fileName through Coil's AsyncImage above its text.
            if (message.messageType == app.message.MessageType.Image) {
                coil.compose.AsyncImage(message.fileName, null, Modifier.size(160.dp).testTag("chatMessageImage"))
            }
            Text(
                message.text,
                style = AppTheme.typography.body.regular.medium,
                color = if (message.isAi || highlighted) colors.text.primary else colors.text.onAccent,
            )
            FavoriteToggle(message)
            // Answer actions appear only under the assistant's messages.
            if (message.isAi) actions()
            // Any non-null error marks the message as not sent; tapping the line calls onRetry,
            // which the list wires to viewModel.retry.
            if (message.error != null) {
                Text(
                    stringResource(R.string.chat_message_not_sent),
                    style = AppTheme.typography.body.regular.small,
                    color = colors.actions.destructive.background,
                    modifier = Modifier.clickable(onClick = onRetry).testTag("chatRetry"),
                )
            }
        }
    }
}

/**
 * Under an answer: the chip of its web sources (opens MessageSources), Listen, and the thumbs up /
 * down (feedback), hidden once one is chosen.
 */
@Composable
private fun AnswerActions(viewModel: ChatViewModel, message: MessageEntity) {
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Saved per message id, so it survives recreation and is not shared between rows; once it is
    // set, both feedback buttons disappear.
    var rated by rememberSaveable(message.messageId) { mutableStateOf(false) }
    val accent = AppTheme.colors.accent.main
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The sources chip appears only when sourcesPayload returns a payload for this message.
        viewModel.sourcesPayload(message)?.let { payload ->
            AssistChip(
                onClick = { navigation.openRoute(MessageSources(payload), null) },
                label = { Text(stringResource(R.string.chat_sources)) },
                modifier = Modifier.testTag("chatSources"),
            )
        }
        TextButton(onClick = { viewModel.speak(message) }, modifier = Modifier.testTag("chatListen")) {
            Text(stringResource(R.string.chat_listen), color = accent)
        }
        // Feedback needs a requestId, so messages without one never show the thumbs.
        if (message.requestId != null && !rated) {
            // rated is set before reporting, so both buttons are removed on the next recomposition
            // and a second rating cannot be tapped.
            TextButton(
                onClick = {
                    rated = true
                    viewModel.onFeedback(message, true)
                },
                modifier = Modifier.testTag("chatLike"),
            ) { Text(stringResource(R.string.chat_feedback_like), color = accent) }
            TextButton(
                onClick = {
                    rated = true
                    viewModel.onFeedback(message, false)
                },
                modifier = Modifier.testTag("chatDislike"),
            ) { Text(stringResource(R.string.chat_feedback_dislike), color = accent) }
        }
    }
}
