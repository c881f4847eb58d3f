/*
 * Session event that carries the id of the major reward to open.
 */
package app.home2

data class NavigateToMajorReward(val rewardId: String) : SessionBase()
