/*
 * Shows a personality's favorite messages as a paged list, lets the user check some in edit mode
 * and unfavorite them, and gives the chat a favorite toggle and a sign-up redirect.
 * FavoritesScreen sends every user action to FavoritesViewModel and keeps only the checked
 * messages itself. The view model answers with state, whose editionActive drives the icons, bottom
 * bar and checkboxes, and with events, which a NavigationEventHandler turns into navigation.
 * FavoriteToggle and FavoriteSignupEffect both use FavoriteViewModel: the toggle dispatches
 * ToggleFavorite, and the effect watches showSignupModal, then dispatches FavoriteScreenEvent and
 * opens the sign-up modal route.
 */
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
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.challenges.ObserveEvents
import app.favorites.FavoriteUiModel
import app.favorites.FavoritesViewModel
import app.favorites.NavigationEventHandler
import app.favorites.OnCreateEvent
import app.favorites.OnEditClicked
import app.favorites.OnItemClick
import app.favorites.OnUnFavoriteMessageSelected
import app.favorites.ToggleEvent
import app.favorites.UnFavoriteClickedEvent
import app.message.MessageEntity
import app.message.actions.FavoriteScreenEvent
import app.message.actions.FavoriteViewModel
import app.message.actions.ToggleFavorite
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import chat.message.MessageCapabilities
import chat.message.MessageContainerData
import chat.message.Text as TextMessage
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.Favorites
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModal
import theme.AppTheme

/**
 * A chat's favorite messages, read from [FavoritesViewModel]: the edit button toggles edit mode, the
 * messages checked in it are unfavorited with the delete button, and a tap on a message opens its chat.
 * The view model's navigation events go through [NavigationEventHandler].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    // The typed route supplies personalityId and isLannoTor, used both for the create event and
    // for the ChatDetail route built when a message is opened.
    val route = entry.toRoute<Favorites>()
    // Scoped to this back stack entry, so the view model and its paging state last as long as the
    // entry stays on the back stack.
    val viewModel: FavoritesViewModel = hiltViewModel(entry)
    val state by viewModel.viewStateHolder.state.collectAsState()
    // Paged favorites: an item can be null while its page loads, and the list below skips such
    // items.
    val favorites = viewModel.personalityState.collectAsLazyPagingItems()
    // The checked messages live only in the composition, never in the view model; they are cleared
    // whenever edit mode is toggled and after a delete, and are lost when this composable leaves
    // the composition.
    val selected = remember { mutableStateListOf<FavoriteUiModel>() }
    val context = LocalContext.current
    // Rebuilt only when navigation or route change, so the handler is not recreated on each
    // recomposition; its lambda turns a message id into a ChatDetail route for the same
    // personality and isLannoTor flag.
    val handler = remember(navigation, route) {
        NavigationEventHandler(navigation, { messageId ->
            navigation.openRoute(ChatDetail(route.personalityId, messageId, route.isLannoTor), null)
        }, context)
    }
    // Keyed on the view model, so OnCreateEvent is sent once per view model instance and not on
    // each recomposition.
    LaunchedEffect(viewModel) { viewModel.handleAction(OnCreateEvent(route.personalityId, route.isLannoTor)) }
    // Every event the view model emits is passed to the handler, which performs the navigation.
    ObserveEvents(viewModel) { event -> handler(event) }
    Scaffold(
        modifier = Modifier.testTag("containerFavorites"),
        containerColor = AppTheme.colors.background.screen,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.handleAction(ToggleEvent) }) {
                        // The back arrow does not pop the stack itself; it sends ToggleEvent and
                        // leaves the outcome to the view model and its events.
                        val back = stringResource(R.string.chat_back)
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = back)
                    }
                },
                actions = {
                    IconButton(
                        onClick = { selected.clear(); viewModel.handleAction(OnEditClicked.INSTANCE) },
                        modifier = Modifier.testTag("favoritesEdit"),
                    ) {
                        // The same button starts and ends edit mode: Edit is shown outside it,
                        // Check inside it, and every press clears the checked messages first.
                        val icon = if (state.editionActive) Icons.Filled.Check else Icons.Filled.Edit
                        Icon(icon, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            if (state.editionActive) {
                // The delete row is composed only while edit mode is active.
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A copy of the checked list is sent because the list is cleared right after;
                    // passing the live list would hand the view model a list that is emptied under
                    // it. With nothing checked, an empty list is still sent.
                    IconButton(
                        onClick = {
                            viewModel.handleAction(UnFavoriteClickedEvent(selected.toList()))
                            selected.clear()
                        },
                        modifier = Modifier.testTag("favoritesDelete"),
                    ) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                    // The count shows only with at least one checked message; for example, three
                    // checked messages give favorites_count formatted with 3.
                    if (selected.isNotEmpty()) {
                        Text(
                            stringResource(R.string.favorites_count, selected.size),
                            style = AppTheme.typography.body.regular.medium,
                            color = AppTheme.colors.text.secondary,
                        )
                    }
                }
            }
        },
    ) { padding ->
        if (favorites.itemCount == 0) {
            // Empty state: it shows whenever itemCount is 0, which also covers the time before the
            // first page has loaded.
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(painterResource(R.drawable.ic_favorites_empty), contentDescription = null)
                Text(
                    stringResource(R.string.favorites_empty_title),
                    style = AppTheme.typography.heading.small,
                    color = AppTheme.colors.text.primary,
                    modifier = Modifier.testTag("favoritesEmpty"),
                )
                Text(
                    stringResource(R.string.favorites_empty_subtitle),
                    style = AppTheme.typography.body.regular.medium,
                    color = AppTheme.colors.text.secondary,
                )
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Rows are keyed by messageId, so a row keeps its state as pages load or
                // neighbours go away; the lazy list fails if two items share a messageId.
                items(favorites.itemCount, key = favorites.itemKey { it.messageId }) { index ->
                    val message = favorites[index] ?: return@items
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (state.editionActive) {
                            // The checkbox shows only in edit mode, and membership in the checked
                            // list uses the model's equals.
                            Checkbox(
                                checked = message in selected,
                                onCheckedChange = { checked ->
                                    if (checked) {
                                        // Checking a message both tells the view model and adds it
                                        // locally; unchecking only removes it locally, and the
                                        // view model is not told.
                                        viewModel.handleAction(OnUnFavoriteMessageSelected(message.messageId))
                                        selected.add(message)
                                    } else {
                                        selected.remove(message)
                                    }
                                },
                                modifier = Modifier.testTag("favoritesSelect"),
                            )
                        }
                        // A tap opens the message through OnItemClick even in edit mode, since the
                        // click is not disabled there.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { viewModel.handleAction(OnItemClick(message.messageId)) }
                                .padding(16.dp)
                                .testTag("favoritesItem"),
                        ) {
                            // Title and text share the primary text colour and differ only in
                            // style.
                            val color = AppTheme.colors.text.primary
                            Text(message.title, style = AppTheme.typography.heading.small, color = color)
                            Text(message.text, style = AppTheme.typography.body.regular.medium, color = color)
                        }
                    }
                }
            }
        }
    }
}

/** A message's favorite toggle in the chat: [FavoriteViewModel] flips its flag in the message store. */
@Composable
internal fun FavoriteToggle(message: MessageEntity) {
    // Not scoped to an entry, so hiltViewModel uses the nearest ViewModelStoreOwner of the
    // composition.
    val viewModel: FavoriteViewModel = hiltViewModel()
    // The click rebuilds a Text message from the entity: the container carries isAi, isLoading and
    // isFavorite, its other fields are fixed, and the capabilities are empty. ToggleFavorite
    // receives that message.
    IconButton(onClick = {
        val container = MessageContainerData(
            message.isAi, message.isLoading, null, message.isFavorite, "", null, null, false, false,
        )
        val text = TextMessage(
            message.messageId, message.text, message.requestId, message.timeStamp, message.personalityId, "", container,
            MessageCapabilities(emptySet()),
        )
        viewModel.dispatch(ToggleFavorite(text))
    }, modifier = Modifier.testTag("chatFavorite")) {
        // The icon follows the entity's isFavorite, so it changes only when the entity comes back
        // with the flag flipped.
        Icon(
            if (message.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null,
        )
    }
}

/**
 * A user who is not a full user gets the sign-up prompt in place of the favorite (the view model's
 * showSignupModal).
 */
@Composable
internal fun FavoriteSignupEffect(entry: NavBackStackEntry) {
    // Scoped to the given entry, not to the nearest owner as in FavoriteToggle.
    val viewModel: FavoriteViewModel = hiltViewModel(entry)
    val state by viewModel.uiState.state.collectAsState()
    // The navigation actions come from DefaultStore's composition local; the cast throws if what
    // it provides is not a NavigationActions.
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Keyed on the flag, so the effect restarts only when showSignupModal changes: a true value
    // opens the modal once, and it opens again only after the flag has gone false and back to
    // true.
    LaunchedEffect(state.showSignupModal) {
        if (state.showSignupModal) {
            // FavoriteScreenEvent is dispatched before the route opens; the modal's Cancel button
            // sends the same event.
            viewModel.dispatch(FavoriteScreenEvent)
            navigation.openRoute(FavoritesSignupModal, null)
        }
    }
}
