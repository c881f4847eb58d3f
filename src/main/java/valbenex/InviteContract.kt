package valbenex

/** One-shot effects of the invite (group join) screen, handled by [InviteEffectCollector]. */
sealed class AttachmentMediaUtils

/** Joining the group failed: the screen shows the generic error. */
data object ChatViewModel4 : AttachmentMediaUtils()

/** The invite was cancelled: the screen closes. */
data object ToggleEvent : AttachmentMediaUtils()

/** What the user does on the invite screen, handled by [InviteViewModel.handleAction]. */
sealed class ViewAction

/** The join button was tapped. */
data object MessageListDefaults : ViewAction()

/** The cancel button was tapped. */
data object LoadingState : ViewAction()

/** The screen was dismissed (back or outside the sheet). */
data object ProgressSnapshot : ViewAction()
