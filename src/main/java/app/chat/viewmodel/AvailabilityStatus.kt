/*
 * Puts the friends tab in exactly one of three states; a when over it must cover each.
 */
package app.chat.viewmodel

/** Whether the friends (group chats) tab can be used by this user. */
enum class AvailabilityStatus {
    AVAILABLE,
    COMING_SOON,
    NEEDS_PROFILE_FILL,
}
