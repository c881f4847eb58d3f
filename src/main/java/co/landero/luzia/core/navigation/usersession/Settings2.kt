/*
 * Serializable Settings route with a SettingDestinations argument that defaults to NONE, so
 * Settings() needs none.
 */
package co.landero.luzia.core.navigation.usersession

import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val destinations: SettingDestinations = SettingDestinations.NONE
) : UserSessionRoutes()
