package screens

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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui6.NewChatPickEvent
import app.ui6.NewChatPickViewModel
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

/**
 * The NewChat route over [NewChatPickViewModel]: a search field and the user's group chats. With
 * the MESSAGE purpose a tap opens the chat ([onOpenChat] gets its cid); with SHARE the taps mark
 * the recipients and the button sends the shared messages, then the route closes through [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewChatScreen(entry: NavBackStackEntry, onOpenChat: (String) -> Unit, onBack: () -> Unit) {
    val viewModel: NewChatPickViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    val error by viewModel.error.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.navigation.collect { event ->
            when (event) {
                is NewChatPickEvent.OpenChat -> onOpenChat(event.cid)
                NewChatPickEvent.Close -> onBack()
            }
        }
    }
    val sharing = state.purpose == NewChatPurpose.SHARE
    Scaffold(
        modifier = Modifier.testTag("containerNewChat"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (sharing) R.string.referral_share else R.string.home_new_chat)) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("newChatBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
        bottomBar = {
            if (sharing) {
                Button(
                    onClick = viewModel::share,
                    enabled = state.selectedChannels.isNotEmpty() && !state.ctaLoading,
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("newChatShare"),
                ) { Text(stringResource(R.string.referral_share)) }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = state.searchViewState?.query.orEmpty(),
                onValueChange = viewModel::onQueryChanged,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("newChatSearch"),
            )
            // The tree's "new group" tap while sharing (app/ui6 NewChatViewModel -> CardScope -> NewChatEventHandler): NewGroup with the messages.
            if (sharing) (DefaultStore.DEFAULT_STORE.current as NavigationActions).let { navigation ->
                TextButton(onClick = { navigation.openRoute(NewGroup(NewGroupScreenSource.SHARE, state.messagesToShare), null) }, modifier = Modifier.padding(horizontal = 16.dp).testTag("newChatNewGroup")) { Text(stringResource(R.string.new_group_title)) }
            }
            if (error) {
                Text(
                    stringResource(if (sharing) R.string.new_chat_share_failure else R.string.err_generic),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("newChatError"),
                )
            }
            val channels = state.searchedChannels ?: state.channels
            if (channels == null) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp).testTag("newChatLoading"))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize().testTag("newChatList")) {
                    items(channels, key = { it.id }) { channel ->
                        ListItem(
                            headlineContent = { Text(channel.name) },
                            trailingContent = if (sharing) {
                                { Checkbox(checked = channel.id in state.selectedChannels, onCheckedChange = null) }
                            } else null,
                            modifier = Modifier.clickable { viewModel.onChannelClicked(channel.id) }.testTag("newChatRow"),
                        )
                    }
                }
            }
        }
    }
}
