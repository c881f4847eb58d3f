/*
 * Names the chats screen for analytics with no extra properties.
 */
package allchats

import analytics.Screen

/** Analytics screens of the all-chats screen. */
internal sealed class Event(value: String) : Screen(value, emptyMap()) {
    data object ChatsScreen : Event("chats")
}
