/*
 * Shows a Stream chat channel with its messages, a composer, polls, flagging, renaming, blocking
 * and an accept-or-block prompt. The screen reaches Stream through the ChatClient in the view
 * model's ReadyState: load queries the channel and hands it to StreamChatDetailViewModel with
 * OnChannelLoaded, while send and vote write and then call load. A NewMessageEvent subscription
 * also calls load. Other actions go to the view model, and its pending events come back through
 * handleEvent to a UserSessionEffectHandler. A remembered ChatRepository holds the channel whose
 * settings are open.
 */
package screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.chat.detail.ChatSettingsCallback
import app.chat.detail.ChatTypeCollector
import app.chat.detail.OnAddFriends
import app.chat.detail.OnBlockUser
import app.chat.detail.OnChannelLoaded
import app.chat.detail.OnClearAcceptAndReject
import app.chat.detail.OnCreate
import app.chat.detail.OnFlagMessage
import app.chat.detail.OnNavigateToUser
import app.chat.detail.ActionEvent2
import app.chat.detail.ProfileAction
import app.chat.detail.StreamChatDetailViewModel
import app.chat.detail.UserSessionEffectHandler
import app.chat.detail.YearKey
import app.flow.ChatRepository
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import chat.navigation.OnUserAvatarClick
import chat.state2.ReadyState
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.channel.subscribeFor
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.result.Result
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The GetStreamChatDetail route over [StreamChatDetailViewModel]: the chat's name and back in the
 * top bar, its messages (the user's own on the end side, the others' with the sender's name on the
 * start side) and the composer. The messages are read and sent through the connected chat client
 * of the view model's state, and read again as messages arrive; the loaded channel goes to the view model.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun GroupChatScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    // Scoped to this back stack entry, so the channel state outlives recomposition.
    val viewModel: StreamChatDetailViewModel = hiltViewModel(entry)
    // The state carries the client state, channel id, loaded channel, one-to-one flag and the user
    // to accept or block.
    val state by viewModel.stateStore.stateFlow.collectAsState()
    // A list of pending events; only its first element is handled each time the list changes.
    val events by viewModel.observeState().collectAsState()
    // The navigator comes from DefaultStore's composition local; the cast throws if it is not a
    // NavigationActions.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Rebuilt on each recomposition with an empty first callback; it receives the effects that
    // handleEvent passes on.
    val effects = UserSessionEffectHandler({}, navigator, LocalContext.current)
    // Remembered without a key, so one settings holder lives as long as the screen is composed; a
    // non-null channel in it shows the settings buttons.
    val settings = remember { ChatRepository() }
    val settingsChannel by settings.channel.collectAsState()
    val scope = rememberCoroutineScope()
    // Null until the client state is ReadyState; loading, sending, voting and the subscription all
    // wait for it.
    val client = (state.clientState as? ReadyState)?.client
    // Null means not loaded yet, and the spinner shows while it is null and no error is set.
    var messages by remember { mutableStateOf<List<Message>?>(null) }
    var input by remember { mutableStateOf("") }
    // True while a send is running; the send button is replaced by a spinner then, so a second
    // send cannot start.
    var isSending by remember { mutableStateOf(false) }
    // Set by a failed load or send, and cleared only by a successful load.
    var error by remember { mutableStateOf(false) }
    // Id of the one message whose flag button is open, or null when none is open.
    var flagging by remember { mutableStateOf<String?>(null) }
    // Whether the other member of a one-to-one chat is on the current user's blocked list; it is
    // refreshed after every load and after a block toggle.
    var isUserBlocked by remember { mutableStateOf(false) }
    // Routes the settings callback's actions: an avatar tap becomes OnNavigateToUser, an
    // ActionEvent2 goes to the view model unchanged, and anything else is dropped.
    val dispatch: (Any) -> Unit = { action ->
        when (action) {
            is OnUserAvatarClick -> viewModel.handleAction(OnNavigateToUser(action.user))
            is ActionEvent2 -> viewModel.handleAction(action)
        }
    }
    val cid = state.channelId
    // The first member who is not the current user, but only in a one-to-one chat; in a group it
    // is null, which selects the rename button over the block button. Before the client is ready
    // the current id is null, so the first member is taken.
    val otherUser = state.channel.members.map { it.user }
        .firstOrNull { it.id != client?.getCurrentUser()?.id }
        ?.takeIf { state.isOneToOne }

    // Awaits a channel query limited to MESSAGE_LIMIT. Success replaces the list, passes the
    // channel and current user to the view model and clears the error; failure only sets the error
    // and keeps the messages already shown.
    suspend fun load(client: ChatClient, cid: String) {
        when (val result = client.channel(cid).query(MESSAGE_LIMIT).await()) {
            is Result.Success -> {
                messages = result.value.messages
                viewModel.handleAction(OnChannelLoaded(result.value, client.getCurrentUser()))
                error = false
            }
            is Result.Failure -> error = true
        }
        // Runs after both outcomes; with no other user, a null id in the blocked list gives false.
        isUserBlocked = otherUser?.id in client.clientState.user.value?.blockedUserIds.orEmpty()
    }

    suspend fun send(client: ChatClient, cid: String, text: String) {
        isSending = true
        // On success the channel is loaded again instead of the message being appended, so the
        // list shows what the server holds; on failure the text goes back into the composer.
        when (client.channel(cid).sendMessage(Message(text = text)).await()) {
            is Result.Success -> load(client, cid)
            is Result.Failure -> {
                error = true
                // This overwrites anything typed while the send was running.
                input = text
            }
        }
        // Reset after both outcomes, and on success only after the reload, so the spinner also
        // covers the reload.
        isSending = false
    }

    // A tapped poll option gets the user's vote, or loses it when it has it already.
    suspend fun vote(client: ChatClient, cid: String, message: Message, option: Option) {
        // A message without a poll has nothing to vote on.
        val poll = message.poll ?: return
        val me = client.getCurrentUser()?.id
        // The user's own vote on this option, matched by option id and user id: a second tap on an
        // option finds the vote cast by the first tap and removes it.
        val own = poll.votes.firstOrNull { it.optionId == option.id && it.user?.id == me }
        if (own == null) {
            client.castPollVote(message.id, poll.id, option).await()
        } else {
            client.removePollVote(message.id, poll.id, own).await()
        }
        // Reloads after either call, whatever its result, so the vote counts come from the server.
        load(client, cid)
    }

    // Runs once per view model: OnCreate with the route's channel id first, then ProfileAction.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(OnCreate(entry.toRoute<GetStreamChatDetail>().channelId))
        viewModel.handleAction(ProfileAction)
    }
    // Also run again back from the rename or add-friends route: the channel is read again.
    LaunchedEffect(client, cid) {
        // Waits until both the client and the channel id are present; the effect restarts when
        // either of them changes.
        if (client != null && cid != null) load(client, cid)
    }
    // Messages sent while the chat is open, the other members' too, read the channel again.
    DisposableEffect(client, cid) {
        // The event callback is not a coroutine, so load is launched in the composition's scope;
        // each new message reloads the whole channel.
        val subscription = if (client != null && cid != null) client.channel(cid).subscribeFor<NewMessageEvent> { scope.launch { load(client, cid) } } else null
        // Disposal on a change of client or cid, or when the screen leaves, stops reloads for the
        // old channel.
        onDispose { subscription?.dispose() }
    }
    // Restarts whenever the events list changes and handles only its head.
    LaunchedEffect(events) {
        events.firstOrNull()?.let { event -> viewModel.handleEvent(event) { effects.handle(it) } }
    }
    // A channel without a name is titled by its other members, each shown by name or by id when
    // the name is empty; e.g. a member named Alpha and one with id u7 and no name give "Alpha,
    // u7".
    val name = state.channel.name.ifEmpty {
        state.channel.members.filter { it.user.id != client?.getCurrentUser()?.id }.joinToString(", ") { it.user.name.ifEmpty { it.user.id } }
    }
    Scaffold(
        modifier = Modifier.testTag("containerGroupChat"),
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background.surface),
                title = {
                    Text(
                        name,
                        style = AppTheme.typography.h4,
                        color = AppTheme.colors.text.primary,
                        modifier = Modifier
                            .clickable { ChatSettingsCallback(0, settings, dispatch).invoke(state.channel) }
                            .testTag("groupChatTitle"),
                    )
                },
                actions = {
                    TextButton(
                        onClick = { viewModel.handleAction(OnAddFriends(ADD_FRIENDS_SOURCE)) },
                        modifier = Modifier.testTag("groupChatAddFriends"),
                    ) { Text(stringResource(R.string.add_friends_title), color = AppTheme.colors.accent.main) }
                },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("groupChatBack")) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back),
                            tint = AppTheme.colors.iconTint,
                        )
                    }
                },
            )
        },
        bottomBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Free text input; the text is checked only when the send button is pressed.
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    placeholder = { Text(stringResource(R.string.chat_input_hint)) },
                    textStyle = AppTheme.typography.body.regular.style,
                    modifier = Modifier.weight(1f).testTag("groupChatInput"),
                )
                if (isSending) {
                    CircularProgressIndicator(
                        color = AppTheme.colors.accent.main,
                        modifier = Modifier.padding(12.dp).size(24.dp),
                    )
                } else {
                    // The text is trimmed and must be non-empty, and nothing is sent before the
                    // client and channel id are ready; the composer is cleared before the send
                    // starts, and send restores the text on failure.
                    IconButton(
                        onClick = {
                            val text = input.trim()
                            if (client != null && cid != null && text.isNotEmpty()) {
                                input = ""
                                scope.launch { send(client, cid, text) }
                            }
                        },
                        enabled = input.isNotBlank(),
                        modifier = Modifier.testTag("groupChatSend"),
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.Send,
                            contentDescription = stringResource(R.string.chat_send),
                            tint = AppTheme.colors.accent.main,
                        )
                    }
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The spinner shows until the first load ends; after a failed first load the error
            // text shows instead.
            if (messages == null && !error) {
                CircularProgressIndicator(
                    color = AppTheme.colors.accent.main,
                    modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                )
            }
            // The settings, opened from the title: a group is renamed; the other member of a
            // one-to-one chat is blocked or unblocked.
            if (settingsChannel != null && otherUser == null && cid != null) {
                // Closes the settings first, then opens rename with the current title, which is
                // the member list when the channel has no name.
                TextButton(
                    modifier = Modifier.testTag("buttonEditGroupName"),
                    onClick = {
                        settings.dismiss()
                        navigator.openRoute(GetStreamRenameGroup(cid, name), null)
                    },
                ) { Text(stringResource(R.string.group_settings_edit_name), color = AppTheme.colors.text.primary) }
            }
            if (settingsChannel != null && otherUser != null) {
                // Flips the block state: ChatTypeCollector gets true to block when the user is not
                // blocked and false otherwise, and once its collection ends the state is read
                // again from the client.
                TextButton(
                    modifier = Modifier.testTag("buttonBlockUser"),
                    onClick = {
                        settings.dismiss()
                        scope.launch {
                            ChatTypeCollector(!isUserBlocked, viewModel, otherUser).collect()
                            isUserBlocked = otherUser.id in client?.clientState?.user?.value?.blockedUserIds.orEmpty()
                        }
                    },
                ) {
                    // The label follows isUserBlocked, so it changes only after that re-read.
                    val label = if (isUserBlocked) R.string.external_profile_unblock else R.string.group_settings_block
                    Text(stringResource(label), color = AppTheme.colors.text.primary)
                }
            }
            // Someone who is neither a friend nor answered before: accept the chat or block them.
            state.userToAcceptOrBlock?.let { user ->
                Row(modifier = Modifier.padding(horizontal = 8.dp)) {
                    // Accepting sends ACCEPT, which the view model receives as its clear-prompt
                    // action.
                    TextButton(
                        modifier = Modifier.testTag("buttonAcceptChat"),
                        onClick = { viewModel.handleAction(OnClearAcceptAndReject(YearKey.ACCEPT)) },
                    ) { Text(stringResource(R.string.chat_request_accept), color = AppTheme.colors.accent.main) }
                    // OnBlockUser is sent before the prompt is cleared with DENY, so the view
                    // model receives them in that order.
                    TextButton(
                        modifier = Modifier.testTag("buttonBlockRequest"),
                        onClick = {
                            viewModel.handleAction(OnBlockUser(user))
                            viewModel.handleAction(OnClearAcceptAndReject(YearKey.DENY))
                        },
                    ) { Text(stringResource(R.string.group_settings_block), color = AppTheme.colors.text.primary) }
                }
            }
            // Takes the height left between the prompts above and the error text below.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().testTag("groupChatMessages"),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keyed by message id, so a row keeps its state across reloads that replace the
                // whole list.
                items(messages.orEmpty(), key = { it.id }) { message ->
                    val own = message.user.id == client?.getCurrentUser()?.id
                    val bubble = if (own) AppTheme.colors.surface.primary else AppTheme.colors.surface.background
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        contentAlignment = if (own) Alignment.CenterEnd else Alignment.CenterStart,
                    ) {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 320.dp)
                                .background(bubble, RoundedCornerShape(16.dp))
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .testTag("groupChatMessage"),
                        ) {
                            // The sender's name shows only on others' messages, and a tap on it
                            // opens the settings for that user.
                            if (!own) {
                                Text(
                                    message.user.name.ifEmpty { message.user.id },
                                    style = AppTheme.typography.body.bold.small,
                                    color = AppTheme.colors.text.secondary,
                                    modifier = Modifier
                                        .clickable { ChatSettingsCallback(settings, dispatch).invoke(message.user) }
                                        .testTag("groupChatSender"),
                                )
                            }
                            // Only others' messages take a long press, which opens the flag button
                            // for that message; combinedClickable needs an onClick, so it gets an
                            // empty one.
                            Text(
                                message.text,
                                style = AppTheme.typography.body.regular.medium,
                                color = AppTheme.colors.text.primary,
                                modifier = if (own) {
                                    Modifier
                                } else {
                                    Modifier
                                        .combinedClickable(onLongClick = { flagging = message.id }, onClick = {})
                                        .testTag("groupChatMessageText")
                                },
                            )
                            // A poll's options with their vote counts.
                            message.poll?.options?.forEach { option ->
                                TextButton(
                                    onClick = {
                                        if (client != null && cid != null) {
                                            // Nothing happens on a tap before the client and
                                            // channel id are ready.
                                            scope.launch { vote(client, cid, message, option) }
                                        }
                                    },
                                    modifier = Modifier.testTag("groupChatPollOption"),
                                ) {
                                    // An option missing from the count map shows 0, e.g. "Yes
                                    // (0)".
                                    val count = message.poll?.voteCountsByOption?.get(option.id) ?: 0
                                    Text("${option.text} ($count)", color = AppTheme.colors.accent.main)
                                }
                            }
                            // A long press on another's message offers to flag it.
                            if (flagging == message.id) {
                                // The flag button is closed before OnFlagMessage is sent, so it
                                // hides at once whatever the view model does next.
                                TextButton(
                                    modifier = Modifier.testTag("buttonFlagMessage"),
                                    onClick = {
                                        flagging = null
                                        viewModel.handleAction(OnFlagMessage(message))
                                    },
                                ) {
                                    Text(
                                        stringResource(R.string.chat_flag_message),
                                        color = AppTheme.colors.actions.destructive.content,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The error text stays below the list, so any messages already loaded remain visible.
            if (error) {
                Text(
                    stringResource(R.string.err_generic),
                    color = AppTheme.colors.actions.destructive.content,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("groupChatError"),
                )
            }
        }
    }
}

/**
 * Passed as the limit to every channel query, so at most this many messages are shown.
 */
private const val MESSAGE_LIMIT = 50

// The source the add-friends analytics give the chat itself.
private const val ADD_FRIENDS_SOURCE = "chat"
