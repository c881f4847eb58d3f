package app.home2

import analytics.AnalyticsParam
import analytics.ChatActionType
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import co.landero.luzia.core.navigation.usersession.ChatDetail
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.profile.wizard.OpenReferralCode
import app.ui.compose2.LandingTab
import co.landero.luzia.core.navigation.usersession.MajorReward
import app.ui.chat2.ModelParams
import co.landero.luzia.R
import gamification.carousel.AvailableCard
import gamification.carousel.CarouselCard
import gamification.carousel.ClaimedCard
import gamification.carousel.LockedCard
import tracking.trackChatAction

/**
 * The Home tab of the landing screen, over [HomeTabViewModel]: a greeting with the settings and
 * profile entries, the gamification streak (a sign-up prompt for a user without a full account), the
 * rewards carousel, a new chat, the built-in tools and the invite entry. [visible] is true once when
 * the tab has just been selected from the bottom bar.
 */
@Composable
fun HomeScreen(visible: Boolean, navigation: HomeScreenNavigation) {
    val viewModel: HomeTabViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val pendingReward by viewModel.pendingReward.collectAsState()
    val personalities by viewModel.personalities.collectAsState()
    val lannoTorFlowAvailable by viewModel.lannoTorFlowAvailable.collectAsState()
    val referralEnabled by viewModel.referralEnabled.collectAsState()
    val scope = rememberCoroutineScope()
    if (viewModel.showRewardDismissPopup.collectAsState().value) {
        AlertDialog(
            onDismissRequest = { viewModel.showRewardDismissPopup.value = false },
            title = { Text(stringResource(R.string.reward_dismiss_title)) },
            text = { Text(stringResource(R.string.reward_dismiss_message)) },
            confirmButton = {
                TextButton(onClick = viewModel::confirmDismissPendingReward, modifier = Modifier.testTag("homeRewardDismissConfirm")) {
                    Text(stringResource(R.string.reward_dismiss_confirm))
                }
            },
            dismissButton = { TextButton(onClick = { viewModel.showRewardDismissPopup.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    LaunchedEffect(visible) {
        if (visible) viewModel.onShownFromBottomBar()
    }
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    LaunchedEffect(viewModel) {
        viewModel.onStart()
        viewModel.sessionEvents.collect { event ->
            when (event) {
                is NavigateToJoinGroup -> navigator.openRoute(event.routes, null)
                is NavigateToMajorReward -> navigator.openRoute(MajorReward(event.rewardId), null)
            }
        }
    }
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is HomeTabEvent.OpenLink -> navigation.onLinkClicked(event.url)
                HomeTabEvent.OpenPoints -> navigation.onNavigateToDorreRel()
            }
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("containerHome"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { Header(state.userName, navigation) }
        item {
            val model = state.gamificationModel
            when {
                !state.isFullUser -> SignUpPrompt(navigation.onNavigateToSignup)
                model != null -> Streak(model, navigation.onNavigateToDorreRel)
            }
        }
        pendingReward?.let { reward -> item { PendingRewardCard(reward.level, viewModel) } }
        state.carousel?.let { carousel ->
            item {
                Text(
                    text = stringResource(R.string.home_rewards),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            item {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().testTag("homeRewards"),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(carousel.models) { card -> RewardCard(card) }
                }
            }
        }
        item {
            Button(
                onClick = { navigation.onNavigateToChat(LandingTab.CHATS.destination.value) },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homeChats"),
            ) { Text(stringResource(R.string.home_open_chats)) }
        }
        // The tree's personalities section: a chip per personality and bestie, opening its chat.
        if (personalities.isNotEmpty()) {
            item {
                // The bestie entry comes first until the user has a bestie, then last (the tree's START / END).
                val bestieFirst = personalities.none { it.isLannoTor }
                val createBestie: @Composable () -> Unit = {
                    AssistChip(onClick = { scope.launch { navigator.openRoute(viewModel.onCreateBestie(), null) } }, label = { Text(stringResource(R.string.chatlist_create_bestie)) }, modifier = Modifier.testTag("homeCreateBestie"))
                }
                LazyRow(modifier = Modifier.fillMaxWidth().testTag("homePersonalities"), horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
                    if (lannoTorFlowAvailable && bestieFirst) item { createBestie() }
                    items(personalities) { p ->
                        AssistChip(onClick = { navigator.openRoute(ChatDetail(personalityId = p.id, isLannoTor = p.isLannoTor), null) }, label = { Text(p.name) }, modifier = Modifier.testTag("homePersonality_${p.id}"))
                    }
                    if (lannoTorFlowAvailable && !bestieFirst) item { createBestie() }
                }
            }
        }
        item {
            Tools(navigation)
        }
        // The tree's home offers the invite only to a full user while the referral program is on (isReferralEnabled).
        if (referralEnabled && state.isFullUser) item {
            OutlinedButton(
                // The tree's home (app/home2/HomeViewModel OpenReferral) reports the open with its source.
                onClick = { viewModel.analytics.trackAction(OpenReferralCode.INSTANCE, mapOf(AnalyticsParam.Source to "home")); navigation.onNavigateToReferral() },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homeInvite"),
            ) { Text(stringResource(R.string.home_invite_friends)) }
        }
    }
}

@Composable
private fun Header(userName: String, navigation: HomeScreenNavigation) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (userName.isEmpty()) {
                stringResource(R.string.home_greeting_anonymous)
            } else {
                stringResource(R.string.home_greeting, userName)
            },
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.weight(1f),
        )
        IconButton(onClick = navigation.onNavigateToProfile, modifier = Modifier.testTag("homeProfile")) {
            Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.home_profile))
        }
        IconButton(onClick = navigation.onNavigateToSettings, modifier = Modifier.testTag("homeSettings")) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.home_settings))
        }
    }
}

@Composable
internal fun SignUpPrompt(onSignUp: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stringResource(R.string.home_sign_up_prompt), style = MaterialTheme.typography.bodyMedium)
        Button(onClick = onSignUp, modifier = Modifier.testTag("homeSignUp")) {
            Text(stringResource(R.string.home_sign_up))
        }
    }
}

@Composable
internal fun Streak(model: ModelParams, onClick: () -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().clickable(onClick = onClick).testTag("homeStreak"),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = stringResource(R.string.home_level, model.level), style = MaterialTheme.typography.titleMedium)
            Text(text = stringResource(R.string.home_streak, model.streakCount), style = MaterialTheme.typography.bodyMedium)
            // DisabledStreak has no range: the bar is shown only when the level has points to earn.
            if (model.totalBpCount > 0) {
                LinearProgressIndicator(
                    progress = { model.currentBpCount.toFloat() / model.totalBpCount },
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(
                    text = stringResource(R.string.home_points, model.currentBpCount, model.totalBpCount),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/** The tree's home card of a delayed major reward (level reached): claim it or close it. */
@Composable
private fun PendingRewardCard(level: Int, viewModel: HomeTabViewModel) {
    Card(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("homePendingReward")) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.home_level, level), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Button(onClick = viewModel::claimPendingReward, modifier = Modifier.testTag("homeRewardClaim")) { Text(stringResource(R.string.reward_claim)) }
            TextButton(onClick = viewModel::dismissPendingReward, modifier = Modifier.testTag("homeRewardDismiss")) { Text(stringResource(R.string.dorrerel_close)) }
        }
    }
}

@Composable
internal fun RewardCard(card: CarouselCard) {
    Card(modifier = Modifier.width(160.dp).clickable { card.onClick.invoke() }) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            when (card) {
                is AvailableCard -> {
                    Text(text = card.title, style = MaterialTheme.typography.titleSmall)
                    Text(text = card.body, style = MaterialTheme.typography.bodySmall)
                }
                is ClaimedCard -> {
                    Text(text = card.title, style = MaterialTheme.typography.titleSmall)
                    Text(text = stringResource(R.string.home_reward_claimed), style = MaterialTheme.typography.labelSmall)
                }
                is LockedCard -> {
                    Text(text = card.title, style = MaterialTheme.typography.titleSmall)
                    Text(text = stringResource(R.string.home_level, card.levelRequired), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

@Composable
private fun Tools(navigation: HomeScreenNavigation) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.landing_tab_tools),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = navigation.onNavigateToTools)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("homeTools"),
        )
        // The built-in tools, with the ids the Tools tab opens them by.
        ToolEntry(stringResource(R.string.home_tool_imagine), "tool_image_creation") { navigation.onNavigateToImagine("image_creation") }
        ToolEntry(stringResource(R.string.home_tool_vision), "tool_image_recognition", navigation.onNavigateToVision)
        ToolEntry(stringResource(R.string.home_tool_documents), "tool_documents", navigation.onNavigateToDocumentTool)
        ToolEntry(stringResource(R.string.home_tool_math), "tool_math", navigation.onNavigateToMathTool)
    }
}

@Composable
private fun ToolEntry(title: String, tag: String, onClick: () -> Unit) {
    // The tree's home tools carousel (app/home2/ActionRunner case 0) reports each tool tap.
    val analytics = hiltViewModel<HomeTabViewModel>().analytics
    Text(
        text = title,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { analytics.trackChatAction(ChatActionType.CarouselInteract, mapOf(AnalyticsParam.Tool to tag.removePrefix("tool_"), AnalyticsParam.CarouselType to "tools")); onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(tag),
    )
}
