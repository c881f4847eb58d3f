/*
 * GroupChatBase subtype holding one profile identifier string, compared by value.
 */
package app.ui6

data class NavigateToProfile(val profileId: String) : GroupChatBase()
