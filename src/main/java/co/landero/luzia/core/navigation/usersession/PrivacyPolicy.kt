/*
 * Serializable session route singleton for the privacy policy, with no arguments.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object PrivacyPolicy : UserSessionRoutes()
