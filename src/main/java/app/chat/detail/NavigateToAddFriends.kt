/*
 * Session state that makes UserSessionEffectHandler open GetStreamAddFriends with cid and members.
 */
package app.chat.detail

data class NavigateToAddFriends(val cid: String, val members: ArrayList<String>) : SessionState()
