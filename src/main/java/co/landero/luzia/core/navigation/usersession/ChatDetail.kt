package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * Chat route; highlightId and openKeyboardOnLaunch default, so callers may omit them, while
 * isLannoTor has no default.
 */
@Serializable
data class ChatDetail(
    val personalityId: String,
    val highlightId: Long? = null,
    val isLannoTor: Boolean,
    val openKeyboardOnLaunch: Boolean = false
) : UserSessionRoutes()
