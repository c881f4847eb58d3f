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
import co.landero.luzia.R

/**
 * The NewGroup route over [NewGroupViewModel]: the group's name and the friends to add; the
 * button creates the group, then [onOpenChat] gets the new chat's cid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewGroupScreen(entry: NavBackStackEntry, onOpenChat: (String) -> Unit, onBack: () -> Unit) {
    val viewModel: NewGroupViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.openChannel.collect(onOpenChat) }
    Scaffold(
        modifier = Modifier.testTag("containerNewGroup"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.new_group_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("newGroupBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = viewModel::create,
                enabled = state.name.isNotEmpty() && state.selected.isNotEmpty() && !state.isCreatingGroup,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("newGroupCreate"),
            ) { Text(stringResource(R.string.create_group)) }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = state.name,
                onValueChange = viewModel::onNameChanged,
                placeholder = { Text(stringResource(R.string.group_name_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("newGroupName"),
            )
            if (state.error) {
                Text(stringResource(R.string.err_generic), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp).testTag("newGroupError"))
            }
            val friends = state.friends
            if (friends == null) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(friends, key = { it.masterUserId }) { mate ->
                        val checked = mate.masterUserId in state.selected
                        ListItem(
                            headlineContent = { Text(mate.nickname) },
                            supportingContent = { Text(mate.handle) },
                            trailingContent = { Checkbox(checked = checked, onCheckedChange = null) },
                            modifier = Modifier.toggleable(checked) { viewModel.onUserClicked(mate.masterUserId) }.testTag("newGroupFriend_" + mate.masterUserId),
                        )
                    }
                }
            }
        }
    }
}
