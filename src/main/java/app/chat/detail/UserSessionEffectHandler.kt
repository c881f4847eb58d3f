/*
 * Maps a SessionState to one side effect: CardScope runs the onLoggedIn callback, NavigateToUser
 * and NavigateToAddFriends open routes through NavigationActions with a null second argument, and
 * LinkGenerated shows a toast built from a string resource.
 */
package app.chat.detail

import android.content.Context
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ExternalProfile as ExternalProfileRoute
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends as GetStreamAddFriendsRoute

class UserSessionEffectHandler(
    private val onLoggedIn: () -> Unit,
    private val navigator: NavigationActions,
    private val context: Context,
) {
    fun handle(state: SessionState) = when (state) {
        CardScope -> onLoggedIn()
        is NavigateToUser -> navigator.openRoute(
            ExternalProfileRoute(userId = state.masterUserId),
            null,
        )
        is LinkGenerated -> {
            // The generated link is passed as the format argument of the string resource.
            val message = context.getString(R.string.CH_toast_invite_link_copied, state.link)
            showToast(context = context, message = message)
        }
        is NavigateToAddFriends -> navigator.openRoute(
            GetStreamAddFriendsRoute(channelId = state.cid, members = state.members),
            null,
        )
    }
}
