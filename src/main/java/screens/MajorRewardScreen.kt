/*
 * Renders a reward celebration from the state held by RewardViewModel and turns the user's choices
 * into actions sent to it. The ActionEvent action is sent once when the screen starts. The title,
 * text and buttons appear only once the state carries a reward id. Claiming sends
 * ProgressSnapshot, leaves the screen and then opens the reward link. Dismissing sends
 * AttachmentPanelUtils, and a confirmation dialog is drawn whenever the state's showDismissPopup
 * flag is set; confirming it sends LoadingState and leaves.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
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
import androidx.navigation.NavBackStackEntry
import app.navigation5.ActionEvent
import app.navigation5.AttachmentPanelUtils
import app.navigation5.LoadingState
import app.navigation5.ProgressSnapshot
import app.navigation5.RewardViewModel
import co.landero.luzia.R
import theme.AppTheme

/**
 * The MajorReward route over [RewardViewModel]: the reward's celebration title and message with the
 * server's button labels. Claiming closes the screen and opens the reward's link; closing asks
 * first and then dismisses the reward's notification.
 */
@Composable
fun MajorRewardScreen(entry: NavBackStackEntry, onBack: () -> Unit, onOpenLink: (String) -> Unit) {
    // Scoped to this back stack entry, so the reward state lives as long as the route does.
    val viewModel: RewardViewModel = hiltViewModel(entry)
    val state by viewModel.viewStateHolder.stateFlow.collectAsState()
    // Keyed on the view model, so ActionEvent is sent once per view model instance and not on
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.onAction(ActionEvent) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerMajorReward"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // While rewardId is empty the column stays empty, so nothing is drawn before the state
        // carries a reward.
        if (state.rewardId.isNotEmpty()) {
            Text(
                state.rewardTitle,
                style = AppTheme.typography.heading.medium,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            Text(
                state.rewardDescription,
                style = AppTheme.typography.body.regular.large,
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
            )
            // The order matters: the action is sent first, then the route is left, and only then
            // is the link opened. The link opens only when its string form is not empty.
            Button(
                onClick = {
                    viewModel.onAction(ProgressSnapshot)
                    onBack()
                    state.deeplink.toString().takeIf { it.isNotEmpty() }?.let(onOpenLink)
                },
                modifier = Modifier.fillMaxWidth().testTag("rewardClaim"),
            ) {
                // An empty server label falls back to the app's own claim text; the dismiss label
                // below falls back the same way.
                Text(state.claimLabel.ifEmpty { stringResource(R.string.reward_claim) })
            }
            // Does not leave the screen by itself; it only sends AttachmentPanelUtils, and leaving
            // happens from the confirmation dialog.
            TextButton(
                onClick = { viewModel.onAction(AttachmentPanelUtils) },
                modifier = Modifier.testTag("rewardDismiss"),
            ) {
                Text(state.dismissLabel.ifEmpty { stringResource(R.string.dorrerel_close) })
            }
        }
    }
    // The dialog exists only while the state flag is true, so clearing the flag removes it.
    if (state.showDismissPopup) {
        // Clears the flag directly on the state holder without sending an action; both the outside
        // tap or back, and Cancel, use it.
        val hidePopup = { viewModel.viewStateHolder.updateStateWith { copy(showDismissPopup = false) } }
        AlertDialog(
            onDismissRequest = hidePopup,
            title = { Text(stringResource(R.string.reward_dismiss_title)) },
            text = { Text(stringResource(R.string.reward_dismiss_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.onAction(LoadingState)
                        onBack()
                    },
                    modifier = Modifier.testTag("rewardDismissConfirm"),
                ) {
                    // Confirming sends LoadingState before onBack, so the action goes out while
                    // this screen is still shown.
                    Text(stringResource(R.string.reward_dismiss_confirm))
                }
            },
            dismissButton = { TextButton(onClick = hidePopup) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
