/*
 * Builds the streaks and bestie points screen. render wires the view model, its events and the
 * info popup. PointsContent lays out the view state, and Banner and Reward draw the repeated cards
 * and rows. Data flows one way: the state flow feeds PointsContent, taps go back as actions, and
 * events reach StreakBestieEffectHandler, which holds onClose and the shared popup state.
 */
package avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.compose.BannerPage
import app.compose.StreakBestiePopupViewState
import app.dorrerel.AddComponentEvent
import app.dorrerel.DocumentType
import app.dorrerel.DorreRelEventBase
import app.dorrerel.OnBannerInfoClicked
import app.dorrerel.RangeTheme
import app.dorrerel.StreakBestieEffectHandler
import app.dorrerel.StreakDorreRelViewModel
import app.dorrerel.StreakDorreRelViewState
import app.dorrerel.TransactionData
import app.streak.ui.RewardUiModel
import co.landero.luzia.R
import theme.AppTheme

/** The DorreRel route's screen (the streaks and bestie points screen). */
object AvatarAction {
    /**
     * The streaks and bestie points screen over [StreakDorreRelViewModel]: the streak with its
     * milestones and the points with the reward ladder, each with an info button that opens its page
     * of the info popup ([StreakBestiePopupViewState]). Closing goes through the view model
     * ([RangeTheme]), whose close event [StreakBestieEffectHandler] turns into [onClose]; leaving the
     * screen logs its close ([AddComponentEvent]).
     */
    @JvmStatic
    @Composable
    fun render(onClose: () -> Unit) {
        val viewModel: StreakDorreRelViewModel = hiltViewModel()
        // Remembered for this composition and shared by two parties. The handler gets it, and the
        // dialog below reads isVisible and initialIndex from it.
        val popup = remember { StreakBestiePopupViewState() }
        // Rebuilt only when popup changes, so the handler keeps the onClose it was first given.
        val effects = remember(popup) { StreakBestieEffectHandler(onClose, popup) }
        // Every event the view model emits must be a DorreRelEventBase, or this cast throws.
        ObserveEvents(viewModel) { effects.handle(it as DorreRelEventBase) }
        // Runs when render enters composition and again only for a new view model. It sends
        // DocumentType, then TransactionData.
        LaunchedEffect(viewModel) {
            viewModel.onAction(DocumentType)
            viewModel.onAction(TransactionData)
        }
        // Leaving the screen logs its close.
        DisposableEffect(viewModel) { onDispose { viewModel.onAction(AddComponentEvent) } }
        val state by viewModel.viewState.stateFlow.collectAsState()
        // Info taps and the close button only send actions. Nothing here touches the popup or
        // calls onClose directly.
        PointsContent(state, onInfo = { viewModel.onAction(OnBannerInfoClicked(it)) },
            onClose = { viewModel.onAction(RangeTheme) })
        // The dialog shows while isVisible is true. Its dismiss and its OK button both just set it
        // false and send nothing to the view model.
        if (popup.isVisible.value) {
            // initialIndex picks the page by position in BannerPage.entries, so it must be a valid
            // index. Any page other than STREAKS shows the points texts.
            val page = BannerPage.entries[popup.initialIndex.intValue]
            AlertDialog(
                onDismissRequest = { popup.isVisible.value = false },
                title = { Text(stringResource(if (page == BannerPage.STREAKS) R.string.dorrerel_streaks
                    else R.string.dorrerel_points)) },
                text = { Text(stringResource(if (page == BannerPage.STREAKS) R.string.dorrerel_streaks_info
                    else R.string.dorrerel_points_info)) },
                confirmButton = {
                    TextButton(onClick = { popup.isVisible.value = false },
                        modifier = Modifier.testTag("dorreRelInfoOk")) {
                        Text(stringResource(R.string.dorrerel_ok))
                    }
                },
            )
        }
    }
}

/**
 * Lays out the whole state in one scrolling column: streak banner, goal line, milestone row,
 * points banner, optional sign-up hint, then the rewards in list order. The paddings come before
 * verticalScroll, so the padded edges stay put while the content scrolls inside them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PointsContent(state: StreakDorreRelViewState, onInfo: (BannerPage) -> Unit, onClose: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dorrerel_title)) },
                actions = {
                    IconButton(onClick = onClose, modifier = Modifier.testTag("dorreRelClose")) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.dorrerel_close))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The streak count is formatted with dorrerel_days. The info button passes
            // BannerPage.STREAKS to onInfo.
            Banner(stringResource(R.string.dorrerel_streaks), stringResource(R.string.dorrerel_days, state.streaks),
                "dorreRelStreaksInfo") { onInfo(BannerPage.STREAKS) }
            val challenges = state.challenges
            Text(
                stringResource(R.string.dorrerel_goal, challenges.dayOfCurrentChallenge, challenges.endDayOfChallenge),
                style = AppTheme.typography.body.regular.medium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The milestones are fixed at 3, 7, 14 and 30 days rather than read from state. A
                // milestone is accented when its day count is in challengesAchieved, so with 3 and
                // 7 achieved only the first two are accented.
                listOf(3, 7, 14, 30).forEach { days ->
                    val reached = days in challenges.challengesAchieved
                    Text(
                        stringResource(R.string.dorrerel_days, days),
                        color = if (reached) AppTheme.colors.accent.main else AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body.bold.medium,
                    )
                }
            }
            // Points show as the raw number from toString, with no grouping or formatting.
            Banner(stringResource(R.string.dorrerel_points), state.points.toString(),
                "dorreRelPointsInfo") { onInfo(BannerPage.BESTIE_POINTS) }
            // Only users who are not full users see the sign-up hint.
            if (!state.isFullUser) {
                Text(stringResource(R.string.dorrerel_sign_up), style = AppTheme.typography.body.regular.medium)
            }
            state.rewards.forEach { Reward(it) }
        }
    }
}

/**
 * A card with the title and value stacked on the left. weight(1f) lets that column take all the
 * width the info button leaves, which pushes the button to the right edge. infoTag becomes the
 * button's test tag.
 */
@Composable
private fun Banner(title: String, value: String, infoTag: String, onInfo: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = AppTheme.typography.body.bold.large)
                Text(value, style = AppTheme.typography.heading.medium)
            }
            IconButton(onClick = onInfo, modifier = Modifier.testTag(infoTag)) {
                Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.dorrerel_info))
            }
        }
    }
}

/**
 * One reward shown as a title over a description. The title turns accent-coloured once the reward
 * is achieved, and the description keeps the default colour.
 */
@Composable
private fun Reward(reward: RewardUiModel) {
    Column(Modifier.fillMaxWidth()) {
        Text(reward.title, style = AppTheme.typography.body.bold.medium,
            color = if (reward.achieved) AppTheme.colors.accent.main else AppTheme.colors.text.primary)
        Text(reward.desc, style = AppTheme.typography.body.regular.small)
    }
}
