/*
 * Draws the add friends screen from the view model's state and sends user input back as actions.
 * On first composition it sends the route's channel id and members. The search field sends each
 * query change, a row toggle sends the chosen mate, the back arrow sends ProgressSnapshot and the
 * bottom button sends ToggleEvent. One-off events from observeState are taken one at a time, and
 * an error event is shown under the search field until the next confirm.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.screen.session.ChannelSelectedEvent
import app.screen.session.CreateChatEvent
import app.screen.session.DayKey
import app.screen.session.NavigateBackEvent
import app.screen.session.ProgressSnapshot
import app.screen.session.QueryChangedEvent
import app.screen.session.ScreenViewModel
import app.screen.session.ShowErrorEvent
import app.screen.session.ToggleEvent
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import theme.AppTheme

/**
 * The GetStreamAddFriends route over [ScreenViewModel]: a search field, the user's friends who are
 * not in the group chat yet (or, while a username is typed, the users it finds); the checked ones
 * are added with the button, then the view model's NavigateBackEvent closes the route through
 * [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFriendsScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    // Scoped to entry, so the view model lives as long as this back stack entry and survives
    // recomposition.
    val viewModel: ScreenViewModel = hiltViewModel(entry)
    val state by viewModel.stateStore.stateFlow.collectAsState()
    // A list of pending one-off events; each change recomposes the screen and restarts the effect
    // below.
    val events by viewModel.observeState().collectAsState()
    // Kept only by remember: an error survives recomposition but is lost when the screen leaves
    // composition or is recreated.
    var error by remember { mutableStateOf<DayKey?>(null) }
    // Keyed on viewModel, so the route is decoded and CreateChatEvent is sent once while the
    // screen stays composed with this view model, not on every recomposition.
    LaunchedEffect(viewModel) {
        // toRoute decodes the typed GetStreamAddFriends arguments stored in the entry.
        val route = entry.toRoute<GetStreamAddFriends>()
        viewModel.onAction(CreateChatEvent(route.channelId, route.members))
    }
    // Runs again whenever the list changes. Only the first event is passed on; an empty list does
    // nothing.
    LaunchedEffect(events) {
        events.firstOrNull()?.let { event ->
            viewModel.handleEvent(event) {
                // Only NavigateBackEvent and ShowErrorEvent act here; any other event type does
                // nothing.
                when (it) {
                    is NavigateBackEvent -> onBack()
                    is ShowErrorEvent -> error = it.error
                }
            }
        }
    }
    // A blank query, spaces-only text included, shows the schoolmates; any other text shows
    // searchResults. For example, a query of two spaces still lists the schoolmates.
    val shown = if (state.searchQuery.isBlank()) state.schoolmates else state.searchResults
    // The test tags on the container and controls are the handles UI tests use to find them.
    Scaffold(
        modifier = Modifier.testTag("containerAddFriends"),
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background.surface),
                title = {
                    Text(
                        stringResource(R.string.add_friends_title),
                        style = AppTheme.typography.h4,
                        color = AppTheme.colors.text.primary,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { viewModel.onAction(ProgressSnapshot) },
                        modifier = Modifier.testTag("addFriendsBack"),
                    ) {
                        // contentDescription lets screen readers announce the back arrow.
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
            Button(
                onClick = { error = null; viewModel.onAction(ToggleEvent) },
                enabled = state.selected.isNotEmpty() && !state.isSubmitting,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.accent.main,
                    contentColor = AppTheme.colors.text.onAccent,
                ),
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("addFriendsConfirm"),
            ) { Text(stringResource(R.string.add_friends_confirm), style = AppTheme.typography.buttons.regular) }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // A controlled field: its text always comes from state.searchQuery, so typed text
            // appears only after the view model puts the new query into state.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = { viewModel.onAction(QueryChangedEvent(it)) },
                singleLine = true,
                textStyle = AppTheme.typography.body.regular.style,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("addFriendsSearch"),
            )
            // Shown while error is non-null. The confirm button's click clears it before sending
            // ToggleEvent, and the button is enabled only when something is selected and no submit
            // is running.
            error?.let {
                Text(
                    stringResource(it.messageRes),
                    style = AppTheme.typography.body.regular.style,
                    color = AppTheme.colors.actions.destructive.background,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag("addFriendsError"),
                )
            }
            // The spinner appears only while loading with nothing to list, so a reload over an
            // existing list keeps the rows and shows no spinner.
            if (state.isLoading && shown.isEmpty()) {
                CircularProgressIndicator(color = AppTheme.colors.accent.main, modifier = Modifier.padding(16.dp))
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Rows are keyed by schoolMate.id, so each row keeps its identity when the list
                // changes; a duplicate id in shown makes LazyColumn throw.
                items(shown, key = { it.schoolMate.id }) { mate ->
                    val checked = state.selected.any { it.id == mate.id }
                    // checked is recomputed from state.selected by id, so a selection stays
                    // checked when switching between schoolmates and search results.
                    ListItem(
                        headlineContent = {
                            Text(
                                mate.name,
                                style = AppTheme.typography.body.bold.style,
                                color = AppTheme.colors.text.primary,
                            )
                        },
                        supportingContent = {
                            Text(
                                "@" + mate.schoolMate.username,
                                style = AppTheme.typography.body.regular.style,
                                color = AppTheme.colors.text.secondary,
                            )
                        },
                        trailingContent = {
                            Checkbox(checked = checked, onCheckedChange = null, enabled = mate.enabled)
                        },
                        colors = ListItemDefaults.colors(containerColor = AppTheme.colors.background.primary),
                        modifier = Modifier.toggleable(checked, enabled = mate.enabled) {
                            // The whole row is the only toggle target. The Checkbox has no handler
                            // of its own, so tapping anywhere on the row sends
                            // ChannelSelectedEvent with the mate, and a disabled mate sends
                            // nothing.
                            viewModel.onAction(ChannelSelectedEvent(mate))
                        }.testTag("addFriend_" + mate.schoolMate.id),
                    )
                }
            }
        }
    }
}
