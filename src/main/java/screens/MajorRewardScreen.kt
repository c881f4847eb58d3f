package screens

import analytics.AnalyticsRouter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.analytics.events.EventOrigin
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapDismissRewardEvent
import app.database.RewardEntity
import app.gamification.GamificationAdapter
import co.landero.luzia.R
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The MajorReward route's celebration of one reward of the level-up ladder (the "rewardId"
 * argument) over the gamification layer, as the tree's RewardViewModel (app/navigation5, another
 * version) does it: entering keeps the reward's pending notification for later, claiming marks it
 * claimed and then opens the reward's deeplink, closing asks first and then dismisses it unclaimed.
 */
class MajorRewardViewModel(
    savedStateHandle: SavedStateHandle,
    private val gamification: GamificationAdapter,
    private val analytics: AnalyticsRouter,
) : ViewModel() {
    private val rewardId: String = savedStateHandle.get<String>("rewardId")
        ?: throw IllegalStateException("rewardId not found in SavedStateHandle")

    val reward: StateFlow<RewardEntity?> = gamification.observeRewards()
        .map { rewards -> rewards.firstOrNull { it.id == rewardId } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val showDismissPopup = MutableStateFlow(false)

    /** Set once the notification is settled: the link to open next ("" for none); the screen then closes. */
    val closed = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch { gamification.delayReward(rewardId) }
        viewModelScope.launch { analytics.trackScreenClose(app.analytics.events.RewardCelebrationScreen(gamification.observeRewards().first().count { it.state != app.database.RewardStatus.Locked })) }
    }

    fun claim() {
        analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Celebration, rewardId))
        viewModelScope.launch {
            gamification.updateRewardClaim(rewardId, true)
            closed.value = reward.value?.deeplink.orEmpty()
        }
    }

    fun dismiss() {
        analytics.trackCustomAction(TapDismissRewardEvent(EventOrigin.Celebration, rewardId))
        showDismissPopup.value = true
    }

    fun confirmDismiss() {
        showDismissPopup.value = false
        viewModelScope.launch {
            gamification.updateRewardClaim(rewardId, false)
            closed.value = ""
        }
    }
}

/** The MajorReward route over [MajorRewardViewModel]; the server's celebration texts, image and button labels. */
@Composable
fun MajorRewardScreen(entry: NavBackStackEntry, onBack: () -> Unit, onOpenLink: (String) -> Unit) {
    val viewModel: MajorRewardViewModel = hiltViewModel(entry)
    val reward by viewModel.reward.collectAsState()
    val showDismissPopup by viewModel.showDismissPopup.collectAsState()
    val closed by viewModel.closed.collectAsState()
    LaunchedEffect(closed) {
        closed?.let { link ->
            onBack()
            if (link.isNotEmpty()) onOpenLink(link)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerMajorReward"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        reward?.let { reward ->
            AsyncImage(model = reward.imageCelebration.ifEmpty { reward.image }, contentDescription = null, modifier = Modifier.size(200.dp))
            Text(reward.titleCelebration.ifEmpty { reward.title }, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(reward.messageCelebration.ifEmpty { reward.message }, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            Button(onClick = viewModel::claim, modifier = Modifier.fillMaxWidth().testTag("rewardClaim")) {
                Text(reward.buttonAction.ifEmpty { stringResource(R.string.reward_claim) })
            }
            TextButton(onClick = viewModel::dismiss, modifier = Modifier.testTag("rewardDismiss")) {
                Text(reward.buttonClose.ifEmpty { stringResource(R.string.dorrerel_close) })
            }
        }
    }
    if (showDismissPopup) {
        AlertDialog(
            onDismissRequest = { viewModel.showDismissPopup.value = false },
            title = { Text(stringResource(R.string.reward_dismiss_title)) },
            text = { Text(stringResource(R.string.reward_dismiss_message)) },
            confirmButton = {
                TextButton(onClick = viewModel::confirmDismiss, modifier = Modifier.testTag("rewardDismissConfirm")) {
                    Text(stringResource(R.string.reward_dismiss_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.showDismissPopup.value = false }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
