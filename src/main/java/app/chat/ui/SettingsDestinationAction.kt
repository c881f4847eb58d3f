/*
 * Wraps the settings destination to open; SettingsViewModel handles it by starting its state flows
 * and then acting on the destination.
 */
package app.chat.ui

import co.landero.luzia.core.navigation.usersession.model.SettingDestinations

data class SettingsDestinationAction(val destination: SettingDestinations) : AppEvent() {
    override fun toString(): String = "OnCreate(destination=$destination)"
}
