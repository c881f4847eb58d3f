/*
 * Turns each StateListener event from the view model into a navigator call. BackEvent goes back,
 * and OpenChat opens the chat detail for its channel id. OpenHomeEvent opens the ReferralCode
 * route, and NewChatEvent opens a new chat with the MESSAGE purpose. Every route is opened with
 * null parameters.
 */
package app.chat.init

import android.content.Context
import app.navigation.bottomsheet.NavigationActions
import notifier.MessageNotifier
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

private class NavigationEventHandler(
    private val navigator: NavigationActions,
    private val context: Context,
    private val callback: MessageNotifier,
) {
    suspend operator fun invoke(event: StateListener) {
        when (event) {
            BackEvent -> {
                navigator.goBack()
            }

            is OpenChat -> {
                val detail = GetStreamChatDetail(
                    channelId = event.channelId
                )
                // No extra parameters accompany the detail route.
                val params = null
                navigator.openRoute(detail, params)
            }

            OpenHomeEvent -> {
                navigator.openRoute(ReferralCode, null)
            }

            NewChatEvent -> {
                navigator.openRoute(
                    NewChat(NewChatPurpose.MESSAGE), null
                )
            }
        }
    }
}
