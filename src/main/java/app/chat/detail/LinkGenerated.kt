/*
 * Session state carrying a link, which UserSessionEffectHandler shows in a toast.
 */
package app.chat.detail

data class LinkGenerated(val link: String) : SessionState()
