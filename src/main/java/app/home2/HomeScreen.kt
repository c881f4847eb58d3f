/*
 * Builds the Home tab from HomeViewModel's state store. HomeScreen collects the view state and the
 * one-off events, and sends actions on first composition and when the tab is selected from the
 * bottom bar. It lays out a LazyColumn of sections: the header, the streak or sign-up prompt, the
 * pending reward, the chat button, the personalities row, the tools and the invite button. Events
 * pass through the view model's handleEvent to a ProactiveEventCollector, which shares a
 * remembered message slot with ProactiveMessageDialog. Chip, reward and dialog taps go back to the
 * view model as actions, or straight to the navigator and the HomeScreenNavigation callbacks.
 */
package app.home2

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.personalities.AddLannoTorPosition
import app.personalities.PersonalitiesViewState
import app.ui.chat2.ModelParams
import app.ui.compose2.LandingTab
import co.landero.luzia.R
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import co.landero.luzia.core.navigation.usersession.ChatDetail
import gamification.carousel.AvailableCard
import gamification.carousel.CarouselCard
import gamification.carousel.ClaimedCard
import gamification.carousel.LockedCard
import theme.AppTheme
import tracking.trackChatAction

/**
 * The Home tab of the landing screen, over [HomeViewModel]: a greeting with the settings and profile
 * entries, the gamification streak (a sign-up prompt for a user without a full account), a delayed
 * major reward's card, a new chat, the personalities and the user's besties, the built-in tools, the
 * invite entry and a proactive message. [visible] is true once when the tab has just been selected
 * from the bottom bar.
 */
@Composable
fun HomeScreen(visible: Boolean, navigation: HomeScreenNavigation) {
    // hiltViewModel returns the view model of the current ViewModelStoreOwner, so recompositions
    // reuse the same instance and its state.
    val viewModel: HomeViewModel = hiltViewModel()
    // Collected as Compose state: each new view state recomposes the tab, and every section below
    // reads from this one snapshot.
    val state by viewModel.viewStateStore.state.collectAsState()
    // The pending one-off events as one value; each new value restarts the events effect below,
    // which handles every event in it.
    val events by viewModel.observeState().collectAsState()
    // The cast requires the store's current value to implement NavigationActions; any other value
    // throws ClassCastException during composition.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // The message the dialog shows; null means no dialog. It lives in remember, not
    // rememberSaveable, so it does not survive a configuration change.
    val message = remember { mutableStateOf<ProactiveMessage?>(null) }
    // Rebuilt only when navigation or navigator change, so one collector serves all events; it is
    // handed the same message slot that the dialog reads.
    val collector = remember(navigation, navigator) { ProactiveEventCollector(navigation, navigator, message) }
    // Keyed on the view model, so ActionEvent is sent once per view model instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.onAction(ActionEvent) }
    // Runs whenever visible changes, but only a change to true sends ChatAction(fromBottomBar =
    // true); false sends nothing.
    LaunchedEffect(visible) { if (visible) viewModel.onAction(ChatAction(fromBottomBar = true)) }
    // Each new events value cancels a run still in progress and starts a new one.
    LaunchedEffect(events) {
        // The handler casts each event to SessionBase before passing it to the collector, so an
        // event of any other type would throw ClassCastException.
        events.forEach { viewModel.handleEvent(it) { event -> collector.handle(event as SessionBase) } }
    }
    // Shown while showRewardDismissPopup is set; the popup's cancel clears the flag through
    // updateState.
    if (state.showRewardDismissPopup) RewardDismissPopup(viewModel)
    // Closing sets the slot back to null, which removes the dialog on the next composition.
    message.value?.let { ProactiveMessageDialog(it, viewModel, navigator) { message.value = null } }
    val personalities = state.personalitiesViewState
    // Items are composed lazily as they scroll into view and keep the order they are declared in
    // here; the 12 dp spacing is placed between items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("containerHome"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Always the first item, whatever the account or gamification state.
        item { Header(state.userName, navigation) }
        item {
            // Copied to a local so that the null check in the when can smart cast it; a delegated
            // state property cannot be smart cast.
            val model = state.gamificationModel
            // A user without a full account sees the sign-up prompt whatever the model holds. A
            // full user sees the streak only when a model exists; otherwise this item stays empty.
            when {
                !state.isFullUser -> SignUpPrompt(navigation.onNavigateToSignup)
                model != null -> Streak(model, navigation.onNavigateToDorreRel)
            }
        }
        // The reward item exists only while a pending reward is set, and the card gets only the
        // reward's level.
        state.pendingReward?.let { reward -> item { PendingRewardCard(reward.level, viewModel) } }
        item {
            // Opens chats by passing the CHATS tab's destination value as a plain string.
            Button(
                onClick = { navigation.onNavigateToChat(LandingTab.CHATS.destination.value) },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homeChats"),
            ) { Text(stringResource(R.string.home_open_chats)) }
        }
        // Skipped when the list is empty, so an empty row never shows, not even its create-bestie
        // chip.
        if (personalities.personalities.isNotEmpty()) item { Personalities(personalities, viewModel, navigator) }
        // The tools section is always present.
        item { Tools(navigation, viewModel) }
        // Shown only when referrals are enabled; the tap goes to the view model as OpenReferral,
        // not to a navigation callback.
        if (state.isReferralEnabled) item {
            OutlinedButton(
                onClick = { viewModel.onAction(OpenReferral) },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homeInvite"),
            ) { Text(stringResource(R.string.home_invite_friends)) }
        }
    }
}

/** The personalities row: a chip per personality and bestie, with the bestie entry where the state puts it. */
@Composable
private fun Personalities(state: PersonalitiesViewState, viewModel: HomeViewModel, navigator: NavigationActions) {
    // Declared once as a composable lambda, so the same chip can be placed at either end of the
    // row.
    val createBestie: @Composable () -> Unit = {
        AssistChip(
            onClick = { viewModel.onAction(CardScope) },
            label = { Text(stringResource(R.string.chatlist_create_bestie)) },
            modifier = Modifier.testTag("homeCreateBestie"),
        )
    }
    // The 16 dp content padding lets the first and last chips scroll to the screen edge while
    // still starting inset.
    LazyRow(
        modifier = Modifier.fillMaxWidth().testTag("homePersonalities"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // The create chip goes before the personalities for START and after them for END; any
        // other position value leaves it out.
        if (state.addLannoTorPosition == AddLannoTorPosition.START) item { createBestie() }
        // Only HomePersonality entries get chips, so a list with none of them shows only the
        // create chip, if it is placed. Each chip opens ChatDetail with that personality's id and
        // isLannoTor flag.
        items(state.personalities.filterIsInstance<HomePersonality>()) { p ->
            AssistChip(
                onClick = { navigator.openRoute(ChatDetail(personalityId = p.id, isLannoTor = p.isLannoTor), null) },
                label = { Text(p.name) },
                modifier = Modifier.testTag("homePersonality_${p.id}"),
            )
        }
        // Same chip as the START case; at most one of the two conditions holds for a given
        // position.
        if (state.addLannoTorPosition == AddLannoTorPosition.END) item { createBestie() }
    }
}

/**
 * Asks before a pending reward is dropped. Confirm sends ConfirmDismissReward. Cancel, the back
 * button and an outside tap only clear showRewardDismissPopup.
 */
@Composable
private fun RewardDismissPopup(viewModel: HomeViewModel) {
    // onDismissRequest and the cancel button share this lambda, so both close the popup the same
    // way without sending an action.
    val cancel = { viewModel.updateState { it.copy(showRewardDismissPopup = false) } }
    AlertDialog(
        onDismissRequest = cancel,
        title = { Text(stringResource(R.string.reward_dismiss_title)) },
        text = { Text(stringResource(R.string.reward_dismiss_message)) },
        confirmButton = {
            TextButton(
                onClick = { viewModel.onAction(ConfirmDismissReward) },
                modifier = Modifier.testTag("homeRewardDismissConfirm"),
            ) { Text(stringResource(R.string.reward_dismiss_confirm)) }
        },
        dismissButton = { TextButton(onClick = cancel) { Text(stringResource(R.string.cancel)) } },
    )
}

/** A proactive message: its header and text; its first button opens the button's link, close drops it. */
@Composable
private fun ProactiveMessageDialog(
    message: ProactiveMessage,
    viewModel: HomeViewModel,
    navigator: NavigationActions,
    onClose: () -> Unit,
) {
    // Only the first button is used. With no buttons the dialog has no confirm button and can only
    // be closed.
    val button = message.buttons.firstOrNull()
    // Dismissing with back or an outside tap sends RetryAction and clears the slot, exactly like
    // the close button.
    AlertDialog(
        modifier = Modifier.testTag("homeProactiveMessage"),
        onDismissRequest = { viewModel.onAction(RetryAction); onClose() },
        title = { Text(message.header, style = AppTheme.typography.heading.small) },
        text = { Text(message.text, style = AppTheme.typography.body.regular.medium) },
        confirmButton = {
            if (button != null) TextButton(
                onClick = {
                    viewModel.onAction(AttachmentDialogs)
                    button.action.link?.let { navigator.openUri(Uri.parse(it.content), null) }
                    onClose()
                },
                modifier = Modifier.testTag("homeProactiveMessageButton"),
            ) { Text(button.title) }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.onAction(RetryAction); onClose() }) {
                // The close button reuses the dorrerel_close string.
                Text(stringResource(R.string.dorrerel_close))
            }
        },
    )
}

/**
 * A greeting row with the profile and settings icons at its end.
 */
@Composable
private fun Header(userName: String, navigation: HomeScreenNavigation) {
    // The end padding is smaller than the start padding, because the icon buttons bring their own
    // touch padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the greeting all the width the two icons leave, which pushes the icons
        // to the end of the row.
        Text(
            text = if (userName.isEmpty()) {
                stringResource(R.string.home_greeting_anonymous)
            } else {
                stringResource(R.string.home_greeting, userName)
            },
            style = AppTheme.typography.heading.medium,
            modifier = Modifier.weight(1f),
        )
        // Both icons call their navigation callbacks directly, without going through the view
        // model.
        IconButton(onClick = navigation.onNavigateToProfile, modifier = Modifier.testTag("homeProfile")) {
            Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.home_profile))
        }
        IconButton(onClick = navigation.onNavigateToSettings, modifier = Modifier.testTag("homeSettings")) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.home_settings))
        }
    }
}

/**
 * The prompt text above a sign-up button; the tap goes straight to onSignUp.
 */
@Composable
internal fun SignUpPrompt(onSignUp: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stringResource(R.string.home_sign_up_prompt), style = AppTheme.typography.body.regular.medium)
        Button(onClick = onSignUp, modifier = Modifier.testTag("homeSignUp")) {
            Text(stringResource(R.string.home_sign_up))
        }
    }
}

/**
 * A card with the level, the streak count and the points. The whole card is clickable and runs
 * onClick.
 */
@Composable
internal fun Streak(model: ModelParams, onClick: () -> Unit, pointsAreAbsolute: Boolean = false) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().clickable(onClick = onClick)
            .testTag("homeStreak"),
    ) {
        // With a total of zero or less neither the points text nor the bar appears, in either
        // mode.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = stringResource(R.string.home_level, model.level), style = AppTheme.typography.heading.small)
            Text(
                text = stringResource(R.string.home_streak, model.streakCount),
                style = AppTheme.typography.body.regular.medium,
            )
            // DisabledStreak has no range: the bar is shown only when the level has points to earn. Absolute points (the
            // Tools tab's) are the user's total, shown without the level's range.
            if (pointsAreAbsolute && model.totalBpCount > 0) Text(
                text = stringResource(R.string.home_points_total, model.currentBpCount),
                style = AppTheme.typography.body.regular.small,
            ) else if (model.totalBpCount > 0) {
                // The progress is a float division: 30 current out of 120 total gives 0.25. The
                // totalBpCount > 0 check keeps the division from running on zero.
                LinearProgressIndicator(
                    progress = { model.currentBpCount.toFloat() / model.totalBpCount },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Shows the current and total counts under the bar, for example 30 and 120.
                Text(
                    text = stringResource(R.string.home_points, model.currentBpCount, model.totalBpCount),
                    style = AppTheme.typography.body.regular.small,
                )
            }
        }
    }
}

/** The card of a delayed major reward (level reached): claim it or close it. */
@Composable
private fun PendingRewardCard(level: Int, viewModel: HomeViewModel) {
    // Pending reward card: the level is on the left, and the claim and close buttons are on the
    // right.
    Card(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homePendingReward")) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.home_level, level),
                style = AppTheme.typography.heading.small,
                modifier = Modifier.weight(1f),
            )
            // Claim goes to the view model as ClaimReward.
            Button(onClick = { viewModel.onAction(ClaimReward) }, modifier = Modifier.testTag("homeRewardClaim")) {
                Text(stringResource(R.string.reward_claim))
            }
            // Close sends DismissReward. This is a separate action from the popup's
            // ConfirmDismissReward.
            TextButton(
                onClick = { viewModel.onAction(DismissReward) },
                modifier = Modifier.testTag("homeRewardDismiss"),
            ) {
                Text(stringResource(R.string.dorrerel_close))
            }
        }
    }
}

/**
 * A fixed 160 dp card for one carousel entry. A tap anywhere runs the card's own onClick, whatever
 * its kind.
 */
@Composable
internal fun RewardCard(card: CarouselCard) {
    Card(modifier = Modifier.width(160.dp).clickable { card.onClick.invoke() }) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Every kind shows its title first. Below it an available card shows its body, a
            // claimed card a claimed label, and a locked card the level it requires.
            when (card) {
                is AvailableCard -> {
                    Text(text = card.title, style = AppTheme.typography.body.bold.medium)
                    Text(text = card.body, style = AppTheme.typography.body.regular.small)
                }
                is ClaimedCard -> {
                    Text(text = card.title, style = AppTheme.typography.body.bold.medium)
                    Text(
                        text = stringResource(R.string.home_reward_claimed),
                        style = AppTheme.typography.body.regular.small,
                    )
                }
                is LockedCard -> {
                    Text(text = card.title, style = AppTheme.typography.body.bold.medium)
                    Text(
                        text = stringResource(R.string.home_level, card.levelRequired),
                        style = AppTheme.typography.body.regular.small,
                    )
                }
            }
        }
    }
}

/**
 * The tools header opens the Tools tab. Below it are four fixed entries, and each one reports its
 * tap before opening its tool.
 */
@Composable
private fun Tools(navigation: HomeScreenNavigation, viewModel: HomeViewModel) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding in the chain, so the tap area includes the padding.
        Text(
            text = stringResource(R.string.landing_tab_tools),
            style = AppTheme.typography.heading.small,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = navigation.onNavigateToTools)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("homeTools"),
        )
        // The built-in tools, with the ids the Tools tab opens them by.
        val analytics = viewModel.analytics
        // Imagine is opened with the image_creation template, the same string used as its
        // analytics tool id.
        ToolEntry(stringResource(R.string.home_tool_imagine), "image_creation", analytics) {
            navigation.onNavigateToImagine("image_creation")
        }
        // Read into a local first; the vision entry hands its navigation callback over unchanged.
        val vision = stringResource(R.string.home_tool_vision)
        ToolEntry(vision, "image_recognition", analytics, navigation.onNavigateToVision)
        // Documents goes through the view model as OpenDocumentTool instead of a navigation
        // callback.
        ToolEntry(stringResource(R.string.home_tool_documents), "documents", analytics) {
            viewModel.onAction(OpenDocumentTool)
        }
        // The math tool is reported as "math" and opened through its navigation callback.
        ToolEntry(stringResource(R.string.home_tool_math), "math", analytics, navigation.onNavigateToMathTool)
    }
}

/** A tool's entry; its tap is reported as a tools carousel interaction, then [onClick] opens it. */
@Composable
private fun ToolEntry(title: String, tool: String, analytics: AnalyticsRouter, onClick: () -> Unit) {
    // The tap target spans the full width, and clickable sits before padding, so the padding is
    // tappable as well.
    Text(
        text = title,
        style = AppTheme.typography.body.regular.large,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // For example, tapping the math entry sends CarouselInteract with Tool = "math"
                // and CarouselType = "tools".
                val params = mapOf(AnalyticsParam.Tool to tool, AnalyticsParam.CarouselType to "tools")
                // Tracking runs before onClick, so the event is recorded before the tool's
                // navigation starts.
                analytics.trackChatAction(ChatActionType.CarouselInteract, params)
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("tool_$tool"),
    )
}
