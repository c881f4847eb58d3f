/*
 * Serializable singleton route ResponseStylesSignupModal, with no arguments to pass.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object ResponseStylesSignupModal : UserSessionRoutes()
