/*
 * Declares two closed sets of singleton objects for the chats tab. Navigation events flow out to
 * the screen, and actions flow in to the view model. Because both parents are sealed, a when over
 * either one can be exhaustive.
 */
package chats.tab

/** One-off navigation the chats tab asks for. */
sealed class ChatsTabEvent

data object OpenDorreRel : ChatsTabEvent()

data object OpenNewChat : ChatsTabEvent()

data object OpenProfileFill : ChatsTabEvent()

data object OpenReferral : ChatsTabEvent()

data object OpenSignup : ChatsTabEvent()

/** What the chats tab screen hands to its view model. */
sealed class ChatsTabAction

/** Starts recomputing the tab state from the profile and gamification flows. */
data object RefreshChatsTab : ChatsTabAction()

data object DorreRelTapped : ChatsTabAction()

data object ChatsScreenShown : ChatsTabAction()

data object ProfileFillTapped : ChatsTabAction()
