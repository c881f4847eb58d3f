/*
 * Serializable session route carrying landing destinations, with the in-app review flag false
 * unless set.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations

@Serializable
data class Landing(val destinations: LandingDestinations, val showAInAppReview: Boolean = false) : UserSessionRoutes()
