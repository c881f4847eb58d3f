package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.chat.messages.ChatRepository
import app.favorites.FavoritesViewState
import app.message.MessageEntity
import app.message.actions.FavoriteScreenEvent
import app.message.actions.FavoriteViewModel
import app.message.actions.ToggleFavorite
import app.message.getFavoriteMessages
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import chat.message.MessageCapabilities
import chat.message.MessageContainerData
import chat.message.Text as TextMessage
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModal
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import user.profile.UserRole

/**
 * The Favorites route's list (the first commit's app.favorites.FavoritesViewModel is another
 * version): the chat's favorite messages from the message store; edit mode toggles, and the messages
 * selected in it are deleted through [ChatRepository.deleteMessages], after which the state is reset.
 * A user who is not a full user is sent to the sign-up prompt once ([restricted]).
 */
class FavoritesListViewModel(
    private val chatRepository: ChatRepository,
    userProfileUseCase: UserProfileUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val personalityId: String = savedStateHandle["personalityId"] ?: ""
    val isLannoTor: Boolean = savedStateHandle["isLannoTor"] ?: false
    val favorites = Pager(PagingConfig(pageSize = 20)) { chatRepository.messageDao.getFavoriteMessages(personalityId) }.flow.cachedIn(viewModelScope)
    val viewState = MutableStateFlow(FavoritesViewState(personalityId))
    val restricted = MutableStateFlow(false)

    init {
        viewModelScope.launch { restricted.value = userProfileUseCase.h().firstOrNull()?.userType != UserRole.FULL_USER }
    }

    fun onEditClicked() = viewState.update { it.copy(editionActive = !it.editionActive) }

    fun deleteSelected(messageIds: List<Long>) {
        viewModelScope.launch {
            chatRepository.deleteMessages(ArrayList(messageIds))
            viewState.value = FavoritesViewState(personalityId)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val viewModel: FavoritesListViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.collectAsState()
    val restricted by viewModel.restricted.collectAsState()
    val favorites = viewModel.favorites.collectAsLazyPagingItems()
    val selected = remember { mutableStateListOf<Long>() }
    LaunchedEffect(restricted) {
        if (restricted) {
            viewModel.restricted.value = false
            navigation.openRoute(FavoritesSignupModal, null)
        }
    }
    Scaffold(
        modifier = Modifier.testTag("containerFavorites"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = navigation::goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back)) }
                },
                actions = {
                    IconButton(onClick = { selected.clear(); viewModel.onEditClicked() }, modifier = Modifier.testTag("favoritesEdit")) {
                        Icon(if (state.editionActive) Icons.Filled.Check else Icons.Filled.Edit, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            if (state.editionActive) {
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { viewModel.deleteSelected(selected.toList()); selected.clear() }, modifier = Modifier.testTag("favoritesDelete")) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                    if (selected.isNotEmpty()) Text(stringResource(R.string.favorites_count, selected.size))
                }
            }
        },
    ) { padding ->
        if (favorites.itemCount == 0) {
            Column(modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painterResource(R.drawable.ic_favorites_empty), contentDescription = null)
                Text(stringResource(R.string.favorites_empty_title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("favoritesEmpty"))
                Text(stringResource(R.string.favorites_empty_subtitle), style = MaterialTheme.typography.bodyMedium)
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                items(favorites.itemCount, key = favorites.itemKey { it.messageId }) { index ->
                    val message = favorites[index] ?: return@items
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (state.editionActive) {
                            Checkbox(checked = message.messageId in selected, onCheckedChange = { if (it) selected.add(message.messageId) else selected.remove(message.messageId) }, modifier = Modifier.testTag("favoritesSelect"))
                        }
                        Text(
                            message.text,
                            modifier = Modifier.fillMaxWidth().clickable { navigation.openRoute(ChatDetail(viewModel.personalityId, message.messageId, viewModel.isLannoTor), null) }.padding(16.dp).testTag("favoritesItem"),
                        )
                    }
                }
            }
        }
    }
}

/** A message's favorite toggle in the chat (the first commit's FavoriteMessage action): [FavoriteViewModel] flips its flag in the message store. */
@Composable
internal fun FavoriteToggle(message: MessageEntity) {
    val viewModel: FavoriteViewModel = hiltViewModel()
    IconButton(onClick = {
        val container = MessageContainerData(message.isAi, message.isLoading, null, message.isFavorite, "", null, null, false, false)
        viewModel.dispatch(ToggleFavorite(TextMessage(message.messageId, message.text, message.requestId, message.timeStamp, message.personalityId, "", container, MessageCapabilities(emptySet()))))
    }, modifier = Modifier.testTag("chatFavorite")) {
        Icon(if (message.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
    }
}

/** A user who is not a full user gets the sign-up prompt in place of the favorite (the view model's showSignupModal). */
@Composable
internal fun FavoriteSignupEffect(entry: NavBackStackEntry) {
    val viewModel: FavoriteViewModel = hiltViewModel(entry)
    val state by viewModel.uiState.state.collectAsState()
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    LaunchedEffect(state.showSignupModal) {
        if (state.showSignupModal) {
            viewModel.dispatch(FavoriteScreenEvent)
            navigation.openRoute(FavoritesSignupModal, null)
        }
    }
}
