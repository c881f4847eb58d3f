package app.navigation5

/**
 * Actions the major reward's celebration screen sends to RewardViewModel.onAction.
 */
sealed class ChatViewModel4

/** The screen is entered: the reward's texts load and its notification is kept for later. */
data object ActionEvent : ChatViewModel4()

/** Claim was tapped. */
data object ProgressSnapshot : ChatViewModel4()

/** Close was tapped: the confirmation popup opens. */
data object AttachmentPanelUtils : ChatViewModel4()

/** Closing was confirmed: the notification is dismissed. */
data object LoadingState : ChatViewModel4()
