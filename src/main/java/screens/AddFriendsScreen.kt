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
import app.screen.session.AddFriendsViewModel
import co.landero.luzia.R

/**
 * The GetStreamAddFriends route over [AddFriendsViewModel]: a search field and the friends who
 * are not in the group chat yet; the checked ones are added with the button, then the route
 * closes through [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFriendsScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: AddFriendsViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.close.collect { onBack() } }
    Scaffold(
        modifier = Modifier.testTag("containerAddFriends"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.add_friends_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("addFriendsBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = viewModel::add,
                enabled = state.selected.isNotEmpty() && !state.isSubmitting,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("addFriendsConfirm"),
            ) { Text(stringResource(R.string.add_friends_confirm)) }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = state.query,
                onValueChange = viewModel::onQueryChanged,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("addFriendsSearch"),
            )
            if (state.error) {
                Text(stringResource(R.string.err_generic), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp).testTag("addFriendsError"))
            }
            if (state.friends == null) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(state.shown, key = { it.masterUserId }) { mate ->
                        val checked = mate.masterUserId in state.selected
                        ListItem(
                            headlineContent = { Text(mate.nickname) },
                            supportingContent = { Text(mate.handle) },
                            trailingContent = { Checkbox(checked = checked, onCheckedChange = null) },
                            modifier = Modifier.toggleable(checked) { viewModel.onFriendClicked(mate.masterUserId) }.testTag("addFriend_" + mate.masterUserId),
                        )
                    }
                }
            }
        }
    }
}
