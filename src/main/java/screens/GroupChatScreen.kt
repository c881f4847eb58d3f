package screens

import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.chat.detail.GroupChatViewModel
import app.chat.detail.UserSessionEffectHandler
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import androidx.compose.material3.TextButton
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import kotlinx.coroutines.launch
import co.landero.luzia.R

/**
 * The GetStreamChatDetail route over [GroupChatViewModel]: the group's name and back in the top
 * bar, its messages (the user's own on the end side, the others' with the sender's name on the
 * start side) and the composer.
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun GroupChatScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: GroupChatViewModel = hiltViewModel(entry)
    val name by viewModel.name.collectAsState()
    val messages by viewModel.messages.collectAsState()
    val input by viewModel.input.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isSending by viewModel.isSending.collectAsState()
    val error by viewModel.error.collectAsState()
    val effects = UserSessionEffectHandler({}, DefaultStore.DEFAULT_STORE.current as NavigationActions, LocalContext.current)
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val scope = rememberCoroutineScope()
    val otherUser by viewModel.otherUser.collectAsState()
    val isUserBlocked by viewModel.isUserBlocked.collectAsState()
    var settingsOpen by remember { mutableStateOf(false) }
    var flagging by remember { mutableStateOf<String?>(null) }
    // Back from the chat's rename or add-friends route the channel is read again (its new name and members).
    androidx.compose.runtime.LaunchedEffect(viewModel) { viewModel.load() }
    Scaffold(
        modifier = Modifier.testTag("containerGroupChat"),
        topBar = {
            TopAppBar(
                // The tree's chat settings open from the title (OnChatSettingsOpen "title"); drawn below the top bar.
                title = { Text(name, modifier = Modifier.clickable { settingsOpen = !settingsOpen }.testTag("groupChatTitle")) },
                actions = {
                    TextButton(onClick = { effects.handle(viewModel.addFriends()) }, modifier = Modifier.testTag("groupChatAddFriends")) { Text(stringResource(R.string.add_friends_title)) }
                },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("groupChatBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
        bottomBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = input,
                    onValueChange = viewModel::onInputChanged,
                    placeholder = { Text(stringResource(R.string.chat_input_hint)) },
                    modifier = Modifier.weight(1f).testTag("groupChatInput"),
                )
                if (isSending) {
                    CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(24.dp))
                } else {
                    IconButton(onClick = viewModel::sendMessage, enabled = input.isNotBlank(), modifier = Modifier.testTag("groupChatSend")) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.chat_send))
                    }
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (isLoading) CircularProgressIndicator(modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
            // The settings: rename a group; block/unblock or report the other member of a 1:1 chat.
            if (settingsOpen && otherUser == null) TextButton(modifier = Modifier.testTag("buttonEditGroupName"),
                onClick = { settingsOpen = false; viewModel.rename().let { navigator.openRoute(GetStreamRenameGroup(it.cid, it.name), null) } }) { Text(stringResource(R.string.group_settings_edit_name)) }
            if (settingsOpen && otherUser != null) {
                TextButton(modifier = Modifier.testTag("buttonBlockUser"), onClick = { settingsOpen = false; scope.launch { viewModel.toggleBlock() } }) {
                    Text(stringResource(if (isUserBlocked) R.string.external_profile_unblock else R.string.group_settings_block))
                }
                TextButton(modifier = Modifier.testTag("buttonReportUser"), onClick = { settingsOpen = false; scope.launch { viewModel.reportUser() } }) { Text(stringResource(R.string.group_settings_report_user)) }
            }
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().testTag("groupChatMessages"),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(messages, key = { it.id }) { message ->
                    val own = message.user.id == viewModel.currentUserId
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        contentAlignment = if (own) Alignment.CenterEnd else Alignment.CenterStart,
                    ) {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 320.dp)
                                .background(if (own) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .testTag("groupChatMessage"),
                        ) {
                            if (!own) Text(message.user.name.ifEmpty { message.user.id }, style = MaterialTheme.typography.labelSmall, modifier = Modifier.clickable { effects.handle(viewModel.openUser(message.user)) }.testTag("groupChatSender"))
                            Text(message.text, style = MaterialTheme.typography.bodyMedium, modifier = if (own) Modifier else Modifier.combinedClickable(onLongClick = { flagging = message.id }, onClick = {}).testTag("groupChatMessageText"))
                            // A poll's options with their vote counts; a tap votes (or takes the vote back), as the tree's PollVoteAction.
                            message.poll?.options?.forEach { option ->
                                TextButton(onClick = { scope.launch { viewModel.vote(message, option) } }, modifier = Modifier.testTag("groupChatPollOption")) {
                                    Text("${option.text} (${message.poll?.voteCountsByOption?.get(option.id) ?: 0})")
                                }
                            }
                            // A long press on another's message offers the tree's OnFlagMessage (the message is reported).
                            if (flagging == message.id) TextButton(modifier = Modifier.testTag("buttonFlagMessage"),
                                onClick = { flagging = null; scope.launch { viewModel.flagMessage(message) } }) { Text(stringResource(R.string.chat_flag_message)) }
                        }
                    }
                }
            }
            if (error) {
                Text(
                    stringResource(R.string.err_generic),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("groupChatError"),
                )
            }
        }
    }
}
