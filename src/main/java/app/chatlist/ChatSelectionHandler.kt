/*
 * Turns a one-off PageStateBase from the chat list into a UI side effect. That effect is either a
 * confirmation dialog, whose answer goes back to the view model through ChatEventHandler mode 0,
 * or a navigation call. Each navigation branch calls openRoute with null as its second argument.
 * Any state not matched here throws NoWhenBranchMatchedException.
 */
package app.chatlist

import android.content.Context
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModalRoute
import co.landero.luzia.core.navigation.usersession.LannoTorCreationRoute
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModalRoute
import messaging.MessageNotifier

internal class ChatSelectionHandler(
    private val dialogManager: MessageNotifier,
    private val context: Context,
    private val navigator: NavigationActions,
    private val viewModel: ChatListViewModel
) {

    suspend fun handle(state: PageStateBase) {
        when (state) {
            is ShowDeleteConfirmation -> {
                // A chat with a null title still gets a message, formatted with an empty string in
                // its place.
                val message = context.getString(
                    R.string.will_you_delete,
                    state.chat.title ?: ""
                )

                // The dialog result is routed through mode 0 of the handler, which turns it into a
                // delete of the chat or a hide of the confirmation.
                dialogManager.showConfirmation(
                    message,
                    context.getString(R.string.leave),
                    ChatEventHandler(viewModel, 0)
                )
            }

            // The three LannoTor states each open a fixed route that takes no arguments.
            OpenLannoTorCreation -> {
                navigator.openRoute(LannoTorCreationRoute, null)
            }

            OpenLannoTorCreationModal -> {
                navigator.openRoute(LannoTorCreationModalRoute, null)
            }

            OpenLannoTorSignupModal -> {
                navigator.openRoute(LannoTorSignupModalRoute, null)
            }

            is NavigateToPersonality -> {
                // The chat detail route is built from the state's personalityId and isLannoTor
                // flag.
                navigator.openRoute(
                    ChatDetailRoute(
                        personalityId = state.personalityId,
                        isLannoTor = state.isLannoTor
                    ),
                    null
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
