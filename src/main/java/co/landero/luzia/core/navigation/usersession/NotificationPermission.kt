/*
 * A single route data class whose equality and copy come from its one Boolean, so two prompts
 * differ only by openChat.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * The notification permission prompt; openChat goes on to the chat once it is answered.
 * Kotlin twin of NotificationPermissionRoute.java: openChat is required when deserializing,
 * the no-argument form sets it to false.
 */
@Serializable
data class NotificationPermission(val openChat: Boolean) : UserSessionRoutes() {
    constructor() : this(false)
}
