package app.home2

/** What the Home tab sends to [HomeViewModel.onAction]. */
sealed interface HomeAction

/** The tab is started: proactive messages, a stored school-group invite and a waiting major reward. */
data object ActionEvent : HomeAction

/** The tab is shown; [fromBottomBar] tells whether the bottom bar selected it. */
data class ChatAction(val fromBottomBar: Boolean) : HomeAction

/** Invite friends is tapped. */
data object OpenReferral : HomeAction

/** The personalities row's custom-bestie entry is tapped. */
data object CardScope : HomeAction

/** The document tool entry is tapped. */
data object OpenDocumentTool : HomeAction

/** A proactive message is closed. */
data object RetryAction : HomeAction

/** A proactive message's button is tapped. */
data object AttachmentDialogs : HomeAction

/** The custom-bestie access point is tapped. */
data object LannoTorViewModel : HomeAction

/** The delayed major reward's card is closed: the leave-it popup asks. */
data object DismissReward : HomeAction

/** The delayed major reward's card is claimed. */
data object ClaimReward : HomeAction

/** The leave-it popup is confirmed: the reward is dismissed unclaimed. */
data object ConfirmDismissReward : HomeAction
