/*
 * Holds the state for the major reward screen: the raw reward data, the dismiss-popup flag, and
 * the reward's texts, deeplink and button labels.
 */
package app.navigation5

import android.net.Uri
import app.challenges.ScreenMarker
import rewards.RewardData

data class MajorRewardViewState(
    val data: RewardData?,
    val showDismissPopup: Boolean,
    val rewardId: String,
    val rewardTitle: String,
    val rewardDescription: String,
    val deeplink: Uri,
    val dismissLabel: String,
    val claimLabel: String,
) : ScreenMarker
