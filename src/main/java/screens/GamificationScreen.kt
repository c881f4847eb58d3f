/*
 * Shows the user's gamification page as a column of cards whose kinds and order come from
 * GamificationViewModel's state: sign-up, level with a progress bar, streak, reward carousel and
 * badges. The screen sends Enter once, forwards taps to the view model as actions, and turns the
 * two events the view model emits back into navigation. Each card kind has its own private
 * composable, and most of them are wrapped in SectionCard for shared padding, width and test tag.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.challenges.ObserveEvents
import app.navigation.bottomsheet.NavigationActions
import app.navigation6.GamificationAction
import app.navigation6.GamificationUiEvent
import app.navigation6.GamificationViewModel
import app.rewards.ui.BadgeState
import app.rewards.ui.BadgesItem
import app.rewards.ui.CarouselItem
import app.rewards.ui.LevelCardItem
import app.rewards.ui.SignupCard
import app.rewards.ui.StreakCardItem
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.Signup
import gamification.carousel.AvailableCard
import gamification.carousel.ClaimedCard
import gamification.carousel.LockedCard
import theme.AppTheme

/**
 * The Gamification route over [GamificationViewModel]: its sections, the level with its points, the
 * streak, the reward ladder and the badges of a full user, or the sign-up card. The level's info
 * opens the profile editor and the sign-up card opens sign-up, through the view model's events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GamificationScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    // Scoped to this back stack entry, so the state survives recomposition for as long as the
    // entry is on the stack.
    val viewModel: GamificationViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.state.collectAsState()
    // Keyed on the view model, so Enter is sent once per instance and is not repeated by
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.onAction(GamificationAction.Enter) }
    // The screen does not decide navigation itself: level info leads to the profile editor and the
    // sign-up card to Signup with false, only once the view model emits the matching event.
    ObserveEvents(viewModel) { event ->
        when (event) {
            GamificationUiEvent.OpenProfileEditor -> navigation.openRoute(ProfileEdit, null)
            GamificationUiEvent.OpenSubscriptionPaywall -> navigation.openRoute(Signup(false), null)
        }
    }
    Scaffold(
        modifier = Modifier.testTag("containerGamification"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dorrerel_points), style = AppTheme.typography.heading.small) },
                navigationIcon = {
                    IconButton(onClick = navigation::goBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).testTag("gamificationItems"),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // One card per section, in the order the state lists them; the items have no key, so
            // cards are identified by their position.
            items(state.sections) { section ->
                when (section) {
                    is SignupCard -> SignupSection { viewModel.onAction(GamificationAction.ClickSetup) }
                    is LevelCardItem -> LevelSection(section) { viewModel.onAction(GamificationAction.LevelInfoClick) }
                    is StreakCardItem -> SectionCard("gamificationStreak") {
                        // The streak card shows only the current day count, formatted into
                        // home_streak.
                        Text(stringResource(R.string.home_streak, section.model.currentDay), style = AppTheme.typography.h4)
                    }
                    is CarouselItem -> RewardsSection(section)
                    is BadgesItem -> BadgesSection(section)
                }
            }
        }
    }
}

/**
 * Wraps a section in a full-width card inset 16dp at the sides, stacks its content 4dp apart and
 * applies the given test tag.
 */
@Composable
private fun SectionCard(tag: String, content: @Composable () -> Unit) {
    Card(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag(tag)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) { content() }
    }
}

/**
 * A prompt and a button; the button's tap goes back to the screen, which sends it to the view
 * model as ClickSetup.
 */
@Composable
private fun SignupSection(onSignUp: () -> Unit) = SectionCard("gamificationSignup") {
    Text(
        stringResource(R.string.home_sign_up_prompt),
        style = AppTheme.typography.body.regular.medium,
        color = AppTheme.colors.text.primary,
    )
    Button(onClick = onSignUp, modifier = Modifier.testTag("gamificationSignUp")) {
        Text(stringResource(R.string.home_sign_up), style = AppTheme.typography.buttons.regular)
    }
}

/**
 * The level number, a progress bar, the points text and an info button whose tap becomes
 * LevelInfoClick.
 */
@Composable
private fun LevelSection(item: LevelCardItem, onInfo: () -> Unit) = SectionCard("gamificationLevel") {
    val level = item.model
    Text(stringResource(R.string.home_level, level.currentLevel), style = AppTheme.typography.heading.small)
    // The bar is drawn only when totalPoints is positive, which keeps a zero divisor out of the
    // fraction; for example, 30 of 120 points gives a bar at 0.25.
    if (level.totalPoints > 0) {
        LinearProgressIndicator(
            progress = { level.currentPoints.toFloat() / level.totalPoints },
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.accent.main,
        )
    }
    // The points text shows even when the bar is hidden, e.g. with 0 and 0.
    Text(
        stringResource(R.string.home_points, level.currentPoints, level.totalPoints),
        style = AppTheme.typography.body.regular.small,
        color = AppTheme.colors.text.secondary,
    )
    IconButton(onClick = onInfo, modifier = Modifier.testTag("gamificationLevelInfo")) {
        Icon(Icons.Filled.Info, contentDescription = null)
    }
}

/**
 * A titled, horizontally scrolling row of reward cards.
 */
@Composable
private fun RewardsSection(item: CarouselItem) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.home_rewards),
            style = AppTheme.typography.heading.small,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // The lazy row composes only the visible cards, each a fixed 160dp wide.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 16.dp)) {
            items(item.model.models) { card ->
                Card(modifier = Modifier.width(160.dp)) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Each card kind picks its caption: an available card shows its body, a
                        // claimed card the claimed label, and a locked card its required level
                        // through home_level, e.g. a card needing level 5 shows home_level with 5.
                        val (title, caption) = when (card) {
                            is AvailableCard -> card.title to card.body
                            is ClaimedCard -> card.title to stringResource(R.string.home_reward_claimed)
                            is LockedCard -> card.title to stringResource(R.string.home_level, card.levelRequired)
                        }
                        Text(title, style = AppTheme.typography.medium.body.medium)
                        Text(caption, style = AppTheme.typography.body.regular.small, color = AppTheme.colors.text.secondary)
                    }
                }
            }
        }
    }
}

/**
 * One label per badge, showing its level in the accent colour.
 */
@Composable
private fun BadgesSection(item: BadgesItem) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("gamificationBadges"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A plain Row rather than a lazy one, so every badge is composed and none scroll; a badge
        // is fully opaque when ENABLED and at 0.4 alpha in any other state.
        item.model.badges.forEach { badge ->
            Text(
                stringResource(R.string.home_level, badge.level),
                style = AppTheme.typography.body.bold.small,
                color = AppTheme.colors.accent.main,
                modifier = Modifier.alpha(if (badge.state == BadgeState.ENABLED) 1f else 0.4f),
            )
        }
    }
}
