package allchats

/** One-off events of the all-chats screen, handled by [SessionEventHandler]. */
sealed class AddComponentEvent

/** Nothing to do. */
data object ErrorMessages : AddComponentEvent()

/** Runs the screen's first callback. */
data object AttachmentPanelUtils : AddComponentEvent()

/** Runs the screen's second callback. */
data object ActionReceiver : AddComponentEvent()

/** Runs the screen's third callback. */
data object AttachmentMediaUtils : AddComponentEvent()

/** Runs the screen's fourth callback. */
data object PlaybackMonitor : AddComponentEvent()

/** Opens a new chat for messaging. */
data object OpenNewChat : AddComponentEvent()

/** What the all-chats screen hands to [AllChatsViewModel.onAction]. */
sealed class ProgressSnapshot

/** The screen was shown; [comesFromBottomBar] tells whether it was opened from the bottom bar. */
data class ActionEvent(val comesFromBottomBar: Boolean) : ProgressSnapshot()

/** Sends [AttachmentPanelUtils]. */
data object DefaultStorage : ProgressSnapshot()

/** Sends [ActionReceiver]. */
data object DateRange : ProgressSnapshot()
