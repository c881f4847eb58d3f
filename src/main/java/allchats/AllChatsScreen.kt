/*
 * Renders the Chats tab and wires two Hilt view models to navigation. Events of AllChatsViewModel
 * go through a remembered SessionEventHandler. Chats-tab events either call the screen's callbacks
 * or fall through to a UserSessionNavigator over the navigator read from DefaultStore. Two
 * launched effects report the tab's visibility and refresh the chats-tab state once while its
 * friends-tab status is still null. The column holds an optional tab row, an optional streak card,
 * the new-chat button, a banner chosen by the friends-tab status, and the chat list.
 */
package allchats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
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
import app.prompt.NoUser
import app.ui.chat2.ActiveStreak
import app.ui.chat2.ModelParams
import chats.ChatsScreen
import chats.tab.ChatsTabEvent
import chats.tab.OnProfileEntryCta
import chats.tab.OpenDorreRel
import chats.tab.OpenProfileFill
import chats.tab.OpenReferral
import chats.tab.OpenSignup
import chats.tab.ProfileFillTapped
import chats.tab.RefreshChatsTab
import chats.tab.StreamChatsInTabViewModel
import chats.tab.UserSessionNavigator
import co.landero.luzia.R
import theme.AppTheme

/**
 * The Chats tab of the landing screen, over [AllChatsViewModel] (the tabs, the gamification streak,
 * the screen tracking and the one-off events of [SessionEventHandler]) and
 * chats.tab.StreamChatsInTabViewModel (the chat list's banner: the profile-fill prompt for a user
 * without a full account, the new group chat when group chats are available), then the chat list
 * (chats.ChatsScreen). [isVisible] is true once when the tab has just been selected from the bottom bar.
 */
@Composable
fun AllChatsScreen(
    isVisible: Boolean,
    onDorreRelClicked: () -> Unit,
    onNavigateToSignup: () -> Unit,
    onNavigateToProfileFill: () -> Unit,
    onNavigateToReferral: () -> Unit,
) {
    // Both view models come from the nearest ViewModelStoreOwner, so recomposition reuses the same
    // instances.
    val viewModel: AllChatsViewModel = hiltViewModel()
    val chatsTabViewModel: StreamChatsInTabViewModel = hiltViewModel()
    // Reads the current composition-local value; the cast fails at runtime if it is not a
    // NavigationActions.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Rebuilt only when the navigator changes, keeping the callbacks that were passed at that
    // time.
    val eventHandler = remember(navigator) {
        SessionEventHandler(onDorreRelClicked, onNavigateToSignup, onNavigateToProfileFill, onNavigateToReferral,
            navigator)
    }
    val chatsTabNavigator = remember(navigator) { UserSessionNavigator(navigator) }
    ObserveEvents(viewModel) { event -> eventHandler.handle(event) }
    // OpenDorreRel, OpenSignup, OpenProfileFill and OpenReferral call this screen's callbacks;
    // every other chats-tab event goes to the navigator wrapper.
    ObserveEvents(chatsTabViewModel) { event: ChatsTabEvent ->
        when (event) {
            OpenDorreRel -> onDorreRelClicked()
            OpenSignup -> onNavigateToSignup()
            OpenProfileFill -> onNavigateToProfileFill()
            OpenReferral -> onNavigateToReferral()
            else -> chatsTabNavigator.navigate(event)
        }
    }
    // Reruns whenever isVisible changes, so a true and the later false are both sent as
    // ActionEvent.
    LaunchedEffect(isVisible) { viewModel.onAction(ActionEvent(isVisible)) }
    // Keyed on the view model instance, so the check runs once per instance rather than on every
    // recomposition.
    LaunchedEffect(chatsTabViewModel) {
        // The Friends tab shares this view model: the state is collected once, until its first value
        // arrives (friendsTab stays null before that).
        if (chatsTabViewModel.stateStore.state.value.friendsTab == null) chatsTabViewModel.handleAction(RefreshChatsTab)
    }
    // Each new state value recomposes this function.
    val state by viewModel.state.state.collectAsState()
    val chatsTabState by chatsTabViewModel.stateStore.state.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize().testTag("containerChats"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (state.tabs.isNotEmpty()) {
            // indexOfFirst gives -1 when selectedTab matches no tab, and coerceAtLeast(0) then
            // highlights the first one: tabs [A, B] with selectedTab C give index 0.
            TabRow(selectedTabIndex = state.tabs.indexOfFirst { it.id == state.selectedTab }.coerceAtLeast(0)) {
                state.tabs.forEach { tab ->
                    Tab(
                        selected = tab.id == state.selectedTab,
                        onClick = {},
                        text = { Text(tab.title) },
                    )
                }
            }
        }
        // The streak card appears only when the state holds a gamification model; a tap sends
        // whatever streakAction picks for that model.
        state.gamificationModel?.let { model ->
            Streak(model) { viewModel.onAction(streakAction(model)) }
        }
        // Goes straight to the local handler, with no view model round trip.
        Button(
            onClick = { eventHandler.handle(OpenNewChat) },
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("chatsNewChat"),
        ) { Text(stringResource(R.string.home_new_chat)) }
        // The banner follows the friends-tab availability from the chats-tab state.
        when (val status = chatsTabState.friendsTab) {
            AvailabilityStatus.NEEDS_PROFILE_FILL -> {
                // The prompt's click first reports the profile-entry action with the current
                // status, then the profile-fill tap.
                val prompt = NoUser {
                    chatsTabViewModel.handleAction(OnProfileEntryCta(status))
                    chatsTabViewModel.handleAction(ProfileFillTapped)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("chatsBanner"),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(text = stringResource(prompt.title), style = AppTheme.typography.body.bold.large)
                    Text(text = stringResource(prompt.subtitle), style = AppTheme.typography.body.regular.medium)
                    Button(onClick = prompt.onCtaClicked) { Text(stringResource(prompt.action)) }
                }
            }
            // Disabled while newGroupLoading is true, so further taps send nothing until it
            // clears.
            AvailabilityStatus.AVAILABLE -> Button(
                onClick = { chatsTabViewModel.handleAction(OnProfileEntryCta(status)) },
                enabled = !chatsTabState.newGroupLoading,
                modifier = Modifier.padding(horizontal = 16.dp).testTag("chatsBanner"),
            ) { Text(stringResource(R.string.friends_new_group)) }
            // Coming soon, or the profile not read yet: no banner.
            else -> Unit
        }
        ChatsScreen()
    }
}

/**
 * What a tap on the streak asks for: an active streak opens the points screen, a disabled one (a user
 * without a full account) the sign-up.
 */
fun streakAction(model: ModelParams): ProgressSnapshot =
    if (model is ActiveStreak) DefaultStorage else DateRange

/**
 * Renders the level and the streak count in a full-width card whose whole area is the tap target.
 */
@Composable
private fun Streak(model: ModelParams, onClick: () -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().clickable(onClick = onClick)
            .testTag("chatsStreak"),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // home_level and home_streak are format strings that take the level and the count as
            // their one argument.
            Text(text = stringResource(R.string.home_level, model.level), style = AppTheme.typography.body.bold.large)
            Text(text = stringResource(R.string.home_streak, model.streakCount),
                style = AppTheme.typography.body.regular.medium)
        }
    }
}
