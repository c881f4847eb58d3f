/*
 * Renders the Chats tab as a thin view over ChatListViewModel. Taps become dispatched actions, and
 * navigation, edit-mode changes, the delete prompt and the visibility of the bestie entry come
 * back as one-off events. ObserveEvents turns those events into local state or NavigationActions
 * calls. The list itself comes from the view model's state flow. ChatRow only draws one chat and
 * reports taps; ChatsScreen decides what they mean.
 */
package chats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.chatlist.ChatListViewModel
import app.chatlist.ChatsForEdit
import app.chatlist.CheckLannoTorAccess
import app.chatlist.DeleteAction
import app.chatlist.EditMode
import app.chatlist.HideDeleteConfirmation
import app.chatlist.LannoTorAccessChecked
import app.chatlist.MarkReadAction
import app.chatlist.NavigateToPersonality
import app.chatlist.OnNavigateToPersonality
import app.chatlist.OnStartDeleting
import app.chatlist.OpenLannoTorCreation
import app.chatlist.OpenLannoTorCreationModal
import app.chatlist.OpenLannoTorSignupModal
import app.chatlist.ShowDeleteConfirmation
import app.message.ChatView
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModal
import theme.AppTheme

/**
 * The chat list of the Chats tab, over app.chatlist.ChatListViewModel: one row per chat with its
 * newest message (a tap opens the chat), an edit mode whose rows can be deleted after a
 * confirmation, and the custom bestie entry while the bestie flow is open to the user.
 */
@Composable
fun ChatsScreen() {
    // hiltViewModel takes the view model from the nearest ViewModelStoreOwner, so it lives as long
    // as that owner and not as long as this composition.
    val viewModel: ChatListViewModel = hiltViewModel()
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // collectAsState recomposes the screen whenever the view model publishes a new state.
    val state by viewModel.stateHolder.state.collectAsState()
    // These flags are kept with remember, not rememberSaveable, so they reset when the screen
    // leaves composition or the activity is recreated.
    var editing by remember { mutableStateOf(false) }
    var lannoTorFlow by remember { mutableStateOf(false) }
    // A non-null value shows the delete confirmation for that chat.
    var pendingDelete by remember { mutableStateOf<ChatView?>(null) }
    // The view model starts its collectors once per instance.
    LaunchedEffect(viewModel) { viewModel.dispatch(MarkReadAction) }
    // Every event is applied here. Editing is switched on only through ChatsForEdit, and an empty
    // chat list switches it off again.
    ObserveEvents(viewModel) { event ->
        when (event) {
            is NavigateToPersonality -> navigator.openRoute(ChatDetail(personalityId = event.personalityId,
                isLannoTor = event.isLannoTor), null)
            is ShowDeleteConfirmation -> pendingDelete = event.chat
            is ChatsForEdit -> editing = event.chats.isNotEmpty()
            is LannoTorAccessChecked -> lannoTorFlow = event.isLannoTorFlow
            // Each LannoTor answer from the view model opens its own route with no navOptions.
            OpenLannoTorSignupModal -> navigator.openRoute(LannoTorSignupModal, null)
            OpenLannoTorCreation -> navigator.openRoute(LannoTorCreation, null)
            OpenLannoTorCreationModal -> navigator.openRoute(LannoTorCreationModal, null)
            else -> Unit
        }
    }

    Column(modifier = Modifier.fillMaxWidth().testTag("containerChatList")) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.chatlist_title),
                style = AppTheme.typography.body.bold.large,
                modifier = Modifier.weight(1f),
            )
            // The button stays visible while editing even when no chats are left, so Done can
            // still be reached after the last chat is deleted.
            if (state.chats.isNotEmpty() || editing) {
                TextButton(
                    onClick = { if (editing) editing = false else viewModel.dispatch(EditMode) },
                    modifier = Modifier.testTag("chatListEdit"),
                ) { Text(stringResource(if (editing) R.string.chatlist_done else R.string.chatlist_edit)) }
            }
        }
        // The create-bestie entry shows only while the bestie flow is open and no bestie exists
        // yet. A tap asks the view model, and the Open* events above carry out its answer.
        if (lannoTorFlow && !state.lannoTorCreated) {
            TextButton(
                onClick = { viewModel.dispatch(CheckLannoTorAccess) },
                modifier = Modifier.padding(horizontal = 16.dp).testTag("chatListCreateBestie"),
            ) { Text(stringResource(R.string.chatlist_create_bestie)) }
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The key keeps each row's state with its chat when the list changes. Keys must be
            // unique in a lazy list, so every chat needs a distinct chatId.
            items(state.chats, key = { it.chatId.orEmpty() }) { chat ->
                ChatRow(
                    chat = chat,
                    editing = editing,
                    onClick = { viewModel.dispatch(OnNavigateToPersonality(chat.chatId.orEmpty(), chat.isLannoTor)) },
                    onDelete = { viewModel.dispatch(OnStartDeleting(chat)) },
                )
            }
        }
    }

    // Dismissing and Cancel both clear the dialog and send HideDeleteConfirmation. DeleteAction
    // carries no chat, so which chat is removed is up to the view model.
    pendingDelete?.let { chat ->
        AlertDialog(
            onDismissRequest = {
                pendingDelete = null
                viewModel.dispatch(HideDeleteConfirmation)
            },
            text = { Text(stringResource(R.string.will_you_delete, chat.name ?: chat.chatId.orEmpty())) },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingDelete = null
                        viewModel.dispatch(DeleteAction)
                    },
                    modifier = Modifier.testTag("chatListDeleteConfirm"),
                ) { Text(stringResource(R.string.common_action_delete)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    pendingDelete = null
                    viewModel.dispatch(HideDeleteConfirmation)
                }) { Text(stringResource(R.string.common_action_cancel)) }
            },
        )
    }
}

/** One chat: its name (bold while the newest message is unread) and its newest message. */
@Composable
private fun ChatRow(chat: ChatView, editing: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    // Taps are disabled while editing, so a row cannot be opened during deletion.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !editing, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("chatRow"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // When a chat has no name, its chatId is shown instead, and a null id shows an empty
            // string.
            Text(
                text = chat.name ?: chat.chatId.orEmpty(),
                style = AppTheme.typography.body.bold.medium,
                fontWeight = if (chat.isRead == false) FontWeight.Bold else FontWeight.Normal,
            )
            // A chat without a message text shows only its name.
            chat.text?.let {
                // The preview is cut to one line and ends with an ellipsis.
                Text(text = it, style = AppTheme.typography.body.regular.medium, maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
            }
        }
        // The delete icon appears only in edit mode.
        if (editing) {
            IconButton(onClick = onDelete, modifier = Modifier.testTag("chatRowDelete")) {
                Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.common_action_delete))
            }
        }
    }
}
