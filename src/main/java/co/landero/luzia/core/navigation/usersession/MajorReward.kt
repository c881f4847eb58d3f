/*
 * Serializable session route carrying one reward identifier string.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class MajorReward(val rewardId: String) : UserSessionRoutes()
