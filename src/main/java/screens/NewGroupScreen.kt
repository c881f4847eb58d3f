/*
 * Builds a group in two stages from NewGroupViewModel's state: picking people, then naming the
 * group. state.section decides which stage is shown. The top bar back, the search toggle and the
 * bottom button each send a different action per stage. The view model's pending events are
 * handled all together and become leaving, opening the new chat, clearing focus or showing an
 * error line. The search text and the error flag live only in this composition, while the
 * selection and the group name live in the view model's state.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.chat.ui2.AttachmentMediaUtils
import app.chat.ui2.AttachmentPanelUtils
import app.chat.ui2.CardScope
import app.chat.ui2.ChatAction
import app.chat.ui2.ChatViewModel4
import app.chat.ui2.CloseScreen
import app.chat.ui2.CompletionRequestData
import app.chat.ui2.LoadingState
import app.chat.ui2.NavigateToChannel
import app.chat.ui2.NewGroupViewModel
import app.chat.ui2.OnCreate
import app.chat.ui2.OnNameChanged
import app.chat.ui2.OnQueryChanged
import app.chat.ui2.OnUsersSelected
import app.chat.ui2.RetryAction
import app.chat.ui2.ScreenObject
import app.chat.ui2.ScreenUnit
import app.chat.ui2.UiState
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.NewGroup
import school.Candidate
import theme.AppTheme

/**
 * The NewGroup route over [NewGroupViewModel]: the people to pick (the user's friends, or the
 * username search's results), then the group's name; creating opens the new chat through
 * [onOpenChat], back leaves through [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewGroupScreen(entry: NavBackStackEntry, onOpenChat: (String) -> Unit, onBack: () -> Unit) {
    // Scoped to this back stack entry, so the selection and name outlive recomposition.
    val viewModel: NewGroupViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps this flag across recreation, so OnCreate is sent only once even when
    // the effect runs again.
    var started by rememberSaveable { mutableStateOf(false) }
    var error by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }
    LaunchedEffect(viewModel) {
        if (!started) {
            started = true
            val route = entry.toRoute<NewGroup>()
            // Passes the route's source and messages to share into the view model once.
            viewModel.submitIntent(OnCreate(route.screenSource.source, route.messagesToShare))
        }
    }
    // Every pending effect is handled in one pass, so leaving the screen does not drop the chat to open.
    LaunchedEffect(events) {
        // Each event is passed to handleEvent, which calls back with the event to act on.
        events.forEach { pending ->
            viewModel.handleEvent(pending) { event ->
                when (event) {
                    // CloseScreen only clears focus and stays on the screen, while UiState is the
                    // one that leaves through onBack.
                    CloseScreen -> focusManager.clearFocus()
                    UiState -> onBack()
                    // RetryAction or ChatAction shows the error line and CardScope hides it; the
                    // flag uses remember, so it is lost on recreation.
                    RetryAction, ChatAction -> error = true
                    CardScope -> error = false
                    is NavigateToChannel -> onOpenChat(event.channelId)
                    else -> Unit
                }
            }
        }
    }
    // The naming stage is shown when the section is LoadingState.GroupName. In that stage back
    // sends ChatViewModel4 and the bottom button sends ScreenObject; while picking they send
    // AttachmentMediaUtils and CompletionRequestData.
    val naming = state.section == LoadingState.GroupName
    // A non-null search state means the search field is open.
    val search = state.searchViewState
    Scaffold(
        modifier = Modifier.testTag("containerNewGroup"),
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background.surface),
                title = {
                    Text(
                        stringResource(R.string.new_group_title),
                        style = AppTheme.typography.h4,
                        color = AppTheme.colors.text.primary,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { viewModel.submitIntent(if (naming) ChatViewModel4 else AttachmentMediaUtils) },
                        modifier = Modifier.testTag("newGroupBack"),
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back),
                            tint = AppTheme.colors.iconTint,
                        )
                    }
                },
                actions = {
                    if (!naming) {
                        // Shown only while picking. It clears the local text, then opens search
                        // with AttachmentPanelUtils when it is closed, or closes it with
                        // ScreenUnit when it is open.
                        IconButton(
                            onClick = {
                                query = ""
                                viewModel.submitIntent(if (search == null) AttachmentPanelUtils else ScreenUnit)
                            },
                            modifier = Modifier.testTag("newGroupSearchToggle"),
                        ) {
                            // The icon mirrors the toggle: a magnifier while search is closed and
                            // a cross while it is open.
                            Icon(
                                if (search == null) Icons.Filled.Search else Icons.Filled.Close,
                                contentDescription = stringResource(R.string.chat_find_chats),
                                tint = AppTheme.colors.iconTint,
                            )
                        }
                    }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = { viewModel.submitIntent(if (naming) ScreenObject else CompletionRequestData) },
                enabled = if (naming) {
                    // Needs a name with at least one non-whitespace character and no creation in
                    // progress, so "  " keeps Create disabled.
                    state.groupName.isNotBlank() && !state.isCreatingGroup
                } else {
                    // Next needs at least one picked user.
                    state.selectedUsers.isNotEmpty()
                },
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.accent.main),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag(if (naming) "newGroupCreate" else "newGroupNext"),
            ) {
                // The label and the test tag switch together with the stage: Create while naming,
                // Next while picking.
                Text(
                    stringResource(if (naming) R.string.create_group else R.string.next),
                    color = AppTheme.colors.text.onAccent,
                )
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Shown above the content in both stages until a CardScope event clears it.
            if (error) {
                Text(
                    stringResource(R.string.err_generic),
                    style = AppTheme.typography.body.regular.style,
                    color = AppTheme.colors.actions.destructive.content,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("newGroupError"),
                )
            }
            if (naming) {
                // Unlike the search field, this one shows the view model's stored name, so each
                // keystroke goes through OnNameChanged and comes back as state.
                OutlinedTextField(
                    value = state.groupName,
                    onValueChange = { viewModel.submitIntent(OnNameChanged(it)) },
                    placeholder = { Text(stringResource(R.string.group_name_hint)) },
                    textStyle = AppTheme.typography.body.regular.style,
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("newGroupName"),
                )
                // The spinner stays up while isCreatingGroup is true, which also keeps the Create
                // button disabled.
                if (state.isCreatingGroup) {
                    CircularProgressIndicator(color = AppTheme.colors.accent.main, modifier = Modifier.padding(16.dp))
                }
            } else {
                // The search field exists only while search is open; its text is kept locally and
                // every change is sent as OnQueryChanged.
                if (search != null) {
                    OutlinedTextField(
                        value = query,
                        onValueChange = {
                            query = it
                            viewModel.submitIntent(OnQueryChanged(it))
                        },
                        placeholder = { Text(stringResource(R.string.chat_find_chats)) },
                        textStyle = AppTheme.typography.body.regular.style,
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .testTag("newGroupSearch"),
                    )
                }
                // Search results are used only while search is open, the typed text is non-empty
                // and results exist; otherwise the list shows mates. With search open and empty
                // text the mates still show, and anything that is not a Candidate is dropped.
                val people = (search?.searchResults?.takeIf { query.isNotEmpty() } ?: state.mates)
                    .filterIsInstance<Candidate>()
                // Keyed by id, so a row keeps its checkbox state when the list switches between
                // mates and search results.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(people, key = { it.id }) { mate ->
                        val checked = mate.id in state.selectedUsers
                        // The checkbox has no handler of its own, so a tap anywhere on the row
                        // drives the toggle below.
                        ListItem(
                            headlineContent = {
                                Text(
                                    mate.name,
                                    style = AppTheme.typography.body.regular.style,
                                    color = AppTheme.colors.text.primary,
                                )
                            },
                            supportingContent = { Text("@" + mate.username, color = AppTheme.colors.text.secondary) },
                            trailingContent = { Checkbox(checked = checked, onCheckedChange = null) },
                            modifier = Modifier
                                .toggleable(checked, enabled = mate.isActive) {
                                    // Inactive mates cannot be toggled. A tap sends
                                    // OnUsersSelected with the mate whether it checks or unchecks,
                                    // and the checkmark follows state.selectedUsers.
                                    viewModel.submitIntent(OnUsersSelected(mate))
                                }
                                .testTag("newGroupFriend_" + mate.id),
                        )
                    }
                }
            }
        }
    }
}
