package app.chat.ui

/** The contact-us form was closed without sending. */
data object ContactUsCancelEvent : AppEvent()

/** Clearing the chat history was confirmed. */
data object ClearHistoryEvent : AppEvent()

/** The referral entry was tapped. */
data object ReferralSourcePreference : AppEvent()

/** The delete-account entry was tapped: the confirmation opens. */
data object DoNotSourcePreference : AppEvent()

/** Deleting the account was confirmed. */
data object OverlayPermissionGranted : AppEvent()

/** The contact-us form opens. */
data object ShowContactUsEvent : AppAction()

/** The referral code screen opens. */
data object NavigateToGetReferralCode : AppAction()

/** The delete-account confirmation opens. */
data object DeleteAccountEvent : AppAction()

/** Deleting the account failed: the screen shows a message. */
data object SendPushMessage : AppAction()
