/*
 * Navigation request that dispatch relays unchanged as a NavigateToPersonality event.
 */
package app.chatlist

data class OnNavigateToPersonality(
    val personalityId: String,
    val isLannoTor: Boolean,
) : ChatListAction()
