package chats.tab

import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.SignupRoute
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import app.navigation.bottomsheet.NavigationActions

/**
 * Turns one-shot chats tab events into route openings; every branch passes null args.
 */
class UserSessionNavigator(
    private val navigator: NavigationActions
) {
    /**
     * The when is exhaustive over the handled events, so adding a ChatsTabEvent subtype needs a
     * branch here.
     */
    fun navigate(event: ChatsTabEvent) {

        when (event) {
            OpenDorreRel -> {

                navigator.openRoute(
                    route = DorreRel,
                    args = null
                )
            }

            // New chats opened from this tab always use the MESSAGE purpose.
            OpenNewChat -> {

                navigator.openRoute(
                    route = NewChat(purpose = NewChatPurpose.MESSAGE),
                    args = null
                )
            }

            OpenProfileFill -> {

                navigator.openRoute(
                    route = ProfileFill(profileFillPolicy = ProfileFillPolicy.PROFILE_FILL),
                    args = null
                )
            }

            OpenReferral -> {

                navigator.openRoute(
                    route = ReferralCode,
                    args = null
                )
            }

            // Signup from this tab is never treated as a deep link.
            OpenSignup -> {

                navigator.openRoute(
                    route = SignupRoute(isDeepLink = false),
                    args = null
                )
            }

            is NavigateChatDetail -> {

                // The route carries only the channel id; nothing else about the chat is passed.
                navigator.openRoute(

                    route = GetStreamChatDetail(
                        cid = event.cid
                    ),

                    args = null
                )
            }
        }
    }
}
