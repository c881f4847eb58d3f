/*
 * Serializable session route singleton for the referral code, with no arguments.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object ReferralCode : UserSessionRoutes()
