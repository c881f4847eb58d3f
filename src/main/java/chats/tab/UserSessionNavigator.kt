/*
 * Turns each chat-tab navigation event into a route opened through NavigationActions, always
 * passing null as the second argument. Routes without arguments are passed as they are. The new
 * chat, profile fill and sign-up routes are built with fixed options, and chat detail takes its
 * channel id from the event.
 */
package chats.tab

import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.Signup as SignupRoute
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import app.navigation.bottomsheet.NavigationActions

class UserSessionNavigator(
    private val navigator: NavigationActions
) {
    fun navigate(event: ChatsTabEvent) {

        when (event) {
            OpenDorreRel -> {

                navigator.openRoute(
                    DorreRel,
                    null
                )
            }

            OpenNewChat -> {

                navigator.openRoute(
                    NewChat(purpose = NewChatPurpose.MESSAGE),
                    null
                )
            }

            OpenProfileFill -> {

                navigator.openRoute(
                    ProfileFill(policy = ProfileFillPolicy.PROFILE_FILL),
                    null
                )
            }

            OpenReferral -> {

                navigator.openRoute(
                    ReferralCode,
                    null
                )
            }

            OpenSignup -> {

                // The sign-up route always gets false, since OpenSignup carries no data that could
                // vary it.
                navigator.openRoute(
                    SignupRoute(false),
                    null
                )
            }

            is NavigateChatDetail -> {

                // The event's cid, for example one forwarded from an OpenChannel decision, becomes
                // channelId unchanged.
                navigator.openRoute(

                    GetStreamChatDetail(
                        channelId = event.cid
                    ),

                    null
                )
            }
        }
    }
}
