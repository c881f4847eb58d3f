/*
 * Session state that makes UserSessionEffectHandler open ExternalProfile for masterUserId.
 */
package app.chat.detail

data class NavigateToUser(val masterUserId: String) : SessionState()
