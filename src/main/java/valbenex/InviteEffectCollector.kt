/*
 * Turns one-off events from InviteViewModel into UI effects. ToggleEvent navigates back.
 * ChatViewModel4 shows the generic error text through the notifier. NavigateToChannel opens the
 * chat detail route for its channel.
 */
package valbenex

import android.content.Context
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import notifier.MessageNotifier

class InviteEffectCollector(
    private val routes: NavigationActions,
    private val context: Context,
    private val snackbarState: MessageNotifier,
) {

    suspend operator fun invoke(item: AttachmentMediaUtils) {
        when (item) {
            ToggleEvent -> {
                routes.goBack()
            }

            ChatViewModel4 -> {
                val errorString = context.getString(R.string.unexpected_error)
                snackbarState.show(errorString)
            }

            is NavigateToChannel -> {
                // The channel id here is the full cid that InviteViewModel joined.
                routes.openRoute(GetStreamChatDetail(item.channelId), null)
            }
        }
    }
}
