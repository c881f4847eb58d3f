/*
 * Renders the Friends tab from the chats-tab view model's state and turns the view model's
 * navigation events into routes. On entry it asks the view model to refresh. It then draws a
 * spinner, a new group button, a coming-soon text or a profile prompt, depending on the tab's
 * availability. Taps go back to the view model as actions and never navigate directly, so every
 * route choice stays in the view model and UserSessionNavigator.
 */
package app.typography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.chat.viewmodel.AvailabilityStatus
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.prompt.CtaPrompt
import app.prompt.NoUser
import chats.tab.ChatsScreenShown
import chats.tab.OnProfileEntryCta
import chats.tab.ProfileFillTapped
import chats.tab.RefreshChatsTab
import chats.tab.StreamChatsInTabViewModel
import chats.tab.UserSessionNavigator
import co.landero.luzia.R
import theme.AppTheme

/**
 * The Friends tab of the landing screen (group chats; shown when FeatureFlag2.GroupChatsEnabled is on),
 * over chats.tab.StreamChatsInTabViewModel: its state says whether group chats are available to the
 * user, coming soon, or need a full account first; its events open routes through
 * chats.tab.UserSessionNavigator. The tab draws no group chat list itself: an
 * available tab offers the new group chat (the view model's decision opens the new chat or the
 * user's group).
 */
@Composable
fun TypographyResCat() {
    val viewModel: StreamChatsInTabViewModel = hiltViewModel()
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // remember keyed on the navigator keeps one UserSessionNavigator until the NavigationActions
    // instance changes.
    val userSessionNavigator = remember(navigator) { UserSessionNavigator(navigator) }
    ObserveEvents(viewModel) { event -> userSessionNavigator.navigate(event) }
    // Keyed on the view model, so the refresh is sent once per view model instance and not on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.handleAction(RefreshChatsTab) }
    val state by viewModel.stateStore.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).testTag("containerFriends"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = stringResource(R.string.landing_tab_friends), style = AppTheme.typography.heading.medium)
        // Binding status here lets the profile prompt's callback pass the exact status value on to
        // the view model.
        when (val status = state.friendsTab) {
            // Until the profile has been read once.
            null -> CircularProgressIndicator()
            // The button stays disabled while newGroupLoading is true, so further taps have no
            // effect until the view model clears it.
            AvailabilityStatus.AVAILABLE -> Button(
                onClick = { viewModel.handleAction(ChatsScreenShown) },
                enabled = !state.newGroupLoading,
                modifier = Modifier.testTag("friendsNewGroup"),
            ) { Text(stringResource(R.string.friends_new_group)) }
            AvailabilityStatus.COMING_SOON -> Text(
                text = stringResource(R.string.tools_coming_soon),
                style = AppTheme.typography.body.regular.large,
            )
            AvailabilityStatus.NEEDS_PROFILE_FILL -> Prompt(
                NoUser {
                    // On every tap the status-carrying profile action is sent first, then
                    // ProfileFillTapped.
                    viewModel.handleAction(OnProfileEntryCta(status))
                    viewModel.handleAction(ProfileFillTapped)
                },
            )
        }
    }
}

/**
 * Draws any CtaPrompt as title, subtitle and button, all read through stringResource, so the
 * prompt's title, subtitle and action must be string resource ids.
 */
@Composable
private fun Prompt(prompt: CtaPrompt) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(prompt.title), style = AppTheme.typography.body.bold.large)
        Text(text = stringResource(prompt.subtitle), style = AppTheme.typography.body.regular.medium)
        Button(onClick = prompt.onCtaClicked, modifier = Modifier.testTag("friendsPromptCta")) {
            Text(stringResource(prompt.action))
        }
    }
}
