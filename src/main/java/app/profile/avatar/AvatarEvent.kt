/*
 * Groups the generate-avatar screen's one-off events, a close event and a stop-loading event,
 * under one sealed base.
 */
package app.profile.avatar

/** One-off events of the generate-avatar screen. */
sealed class AvatarEvent

/** Close the screen. */
sealed class AvatarDismissEvent : AvatarEvent() {
    data object Dismiss : AvatarDismissEvent()
}

/** Stop the generating animation (the avatar could not be made). */
sealed class AvatarLoadingEvent : AvatarEvent() {
    data object Stop : AvatarLoadingEvent()
}
