/*
 * RewardTapEvent carrying a reward id and a Uri; hashCode is rewardId's hash times 31 plus the
 * uri's hash.
 */
package app.rewards.ui

import android.net.Uri

data class TapOnClaimedEvent(
    val uri: Uri,
    val rewardId: String
) : RewardTapEvent() {
    override fun hashCode(): Int = rewardId.hashCode() * 31 + uri.hashCode()

    override fun toString(): String = "TapOnClaimed(rewardId=$rewardId, uri=$uri)"
}
