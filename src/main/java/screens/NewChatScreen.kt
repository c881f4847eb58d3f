/*
 * Drives a chat picker from NewChatViewModel's state and its one-off events. Every user input is
 * sent to the view model as an action. The view model's replies come back through observeState and
 * are turned into navigation, a Toast or closing the route. The route's purpose, read from the
 * NewChat arguments and sent with OnCreate, decides whether a row tap opens a chat or toggles a
 * recipient, and whether the share button and checkboxes appear. The list merges the search
 * results with the user's channels and shows a spinner until the channels load.
 */
package screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.solvilia.ChatChannel
import app.ui6.CardScope
import app.ui6.Close
import app.ui6.DismissEvent
import app.ui6.NavigateToProfile
import app.ui6.NewChatViewModel
import app.ui6.OnCreate
import app.ui6.OnQueryChanged
import app.ui6.OnSendMessage
import app.ui6.OnShare
import app.ui6.OpenChannel
import app.ui6.PlaybackMonitor
import app.ui6.SelectChannel
import app.ui6.ShowSnackBar
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource
import theme.AppTheme

/**
 * The NewChat route over [NewChatViewModel]: a search field, the user's group chats and the people
 * the search finds. With the MESSAGE purpose a tap opens the chat with the row ([onOpenChat] gets
 * its id); with SHARE the taps pick the recipients and the button sends the route's messages to
 * them, then the route closes through [onBack]. "New group" makes a group, or while sharing opens
 * NewGroup with the messages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewChatScreen(entry: NavBackStackEntry, onOpenChat: (String) -> Unit, onBack: () -> Unit) {
    val viewModel: NewChatViewModel = hiltViewModel(entry)
    // Decoded once per entry, since the route's arguments do not change while it is shown.
    val route = remember(entry) { entry.toRoute<NewChat>() }
    val state by viewModel.stateStore.state.collectAsState()
    // A state holding the pending events as a list; each change restarts the effect below.
    val events by viewModel.observeState().collectAsState()
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val context = LocalContext.current
    // Kept only in this composition: remember does not survive recreation, so the typed text is
    // lost then.
    var query by remember { mutableStateOf("") }
    // Keyed on the view model, so OnCreate with the purpose and messages is sent once per view
    // model instance.
    LaunchedEffect(viewModel) { viewModel.onViewAction(OnCreate(route.purpose, route.messagesToShare)) }
    LaunchedEffect(events) {
        // Handles only the first pending event in each run; later ones are reached only when the
        // list changes again.
        events.firstOrNull()?.let { first ->
            viewModel.handleEvent(first) { event ->
                when (event) {
                    // DismissEvent leaves through onBack, and OpenChannel passes its channel id to
                    // onOpenChat.
                    DismissEvent -> onBack()
                    // Opens NewGroup with the source derived from the state's purpose and the
                    // messages still to share.
                    CardScope ->
                        navigation.openRoute(NewGroup(groupSource(state.purpose), state.messagesToShare), null)
                    is OpenChannel -> onOpenChat(event.channelId)
                    is NavigateToProfile -> navigation.openRoute(ExternalProfile(event.profileId), null)
                    is ShowSnackBar -> {
                        // The event's string resource is resolved here and shown as a short Toast.
                        val text = context.getString(event.snackBar.messageRes)
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
    }
    // Chooses the title, what a row tap does, whether rows show checkboxes and whether the share
    // button is shown.
    val sharing = state.purpose == NewChatPurpose.SHARE
    // Sharing turns a tap into a recipient toggle (SelectChannel); any other purpose sends
    // OnSendMessage for the row.
    val onRow: (ChatChannel) -> Unit = {
        viewModel.onViewAction(if (sharing) SelectChannel(it) else OnSendMessage(it))
    }
    Scaffold(
        modifier = Modifier.testTag("containerNewChat"),
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background.surface,
                ),
                title = {
                    Text(
                        stringResource(if (sharing) R.string.referral_share else R.string.home_new_chat),
                        style = AppTheme.typography.h4,
                        color = AppTheme.colors.text.primary,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { viewModel.onViewAction(Close) }, modifier = Modifier.testTag("newChatBack")) {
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
            if (sharing) {
                // Enabled only with at least one picked channel or master id and no request
                // running: one selected channel with ctaLoading false enables it, and ctaLoading
                // true disables it again.
                Button(
                    onClick = { viewModel.onViewAction(OnShare) },
                    enabled = (state.selectedChannels + state.selectedMasterIds).isNotEmpty() && !state.ctaLoading,
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.accent.main),
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("newChatShare"),
                ) { Text(stringResource(R.string.referral_share), color = AppTheme.colors.text.onAccent) }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Shows the local text and sends every keystroke to the view model as OnQueryChanged.
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    viewModel.onViewAction(OnQueryChanged(it))
                },
                placeholder = { Text(stringResource(R.string.chat_find_chats)) },
                textStyle = AppTheme.typography.body.regular.style,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("newChatSearch"),
            )
            // Sends PlaybackMonitor, and is disabled while newGroupLoading is true so it cannot be
            // pressed twice.
            TextButton(
                onClick = { viewModel.onViewAction(PlaybackMonitor) },
                enabled = !state.newGroupLoading,
                modifier = Modifier.padding(horizontal = 16.dp).testTag("newChatNewGroup"),
            ) { Text(stringResource(R.string.new_group_title), color = AppTheme.colors.accent.main) }
            // Merges both selection sets, so a row is checked when its id is in either one.
            val selected = state.selectedChannels + state.selectedMasterIds
            LazyColumn(modifier = Modifier.fillMaxSize().testTag("newChatList")) {
                // Search results come first and distinctBy keeps the first copy of each id, so
                // searched [B] with channels [A, B] gives [B, A]. The keys are unique because of
                // that step.
                items((state.searchedChannels.orEmpty() + state.channels.orEmpty()).distinctBy { it.id }, key = { it.id }) { channel ->
                    ListItem(
                        headlineContent = {
                            Text(
                                channel.name,
                                style = AppTheme.typography.body.regular.style,
                                color = AppTheme.colors.text.primary,
                            )
                        },
                        trailingContent = if (sharing) {
                            { Checkbox(checked = channel.id in selected, onCheckedChange = null) }
                        } else null,
                        modifier = Modifier.clickable { onRow(channel) }.testTag("newChatRow"),
                    )
                }
                // A null channels list means the list has not loaded yet; an empty list shows no
                // spinner.
                if (state.channels == null) {
                    item {
                        CircularProgressIndicator(
                            color = AppTheme.colors.accent.main,
                            modifier = Modifier.padding(16.dp).testTag("newChatLoading"),
                        )
                    }
                }
            }
        }
    }
}

/**
 * SHARE maps to the SHARE source, and every other purpose maps to CHATS.
 */
private fun groupSource(purpose: NewChatPurpose): NewGroupScreenSource =
    if (purpose == NewChatPurpose.SHARE) NewGroupScreenSource.SHARE else NewGroupScreenSource.CHATS
