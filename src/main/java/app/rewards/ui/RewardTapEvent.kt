package app.rewards.ui

/**
 * A tap on a reward card: locked, claimable or already claimed.
 */
sealed class RewardTapEvent
