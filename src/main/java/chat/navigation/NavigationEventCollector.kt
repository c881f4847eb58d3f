/*
 * Turns each navigation event into its side effect: clearing the chat repository, opening a route,
 * sharing link text or showing a toast. collect dispatches on the event's concrete type. Route
 * events pass their fields straight into the matching route object, with null as the second
 * openRoute argument. Event types the when does not list are ignored.
 */
package chat.navigation

import android.content.Context
import android.widget.Toast
import app.flow.ChatRepository
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ExternalProfileRoute
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriendsRoute
import co.landero.luzia.core.navigation.usersession.GetStreamChangeImageRoute
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import util.shareText

class NavigationEventCollector(
    private val chatRepository: ChatRepository,
    private val chatAction: ChatAction,
    private val navigation: NavigationActions,
    private val context: Context,
) {

    suspend fun collect(event: CardScope) {
        when (event) {
            is ContentLayout -> chatRepository.clear(null)
            is NavigateToUser -> {
                chatAction.send(OnOptionClicked("profile_picture"))
                navigation.openRoute(
                    ExternalProfileRoute(event.masterUserId),
                    null
                )
            }
            is LinkGenerated -> {
                // The link is the format argument of the string resource with this id, and the
                // formatted text is handed to shareText.
                val m = context.getString(2132017659, event.link)
                shareText(context, m)
            }
            is NavigateToRename -> {
                navigation.openRoute(
                    GetStreamRenameGroup(event.cid, event.name),
                    null
                )
            }
            is NavigateToImage -> {
                navigation.openRoute(
                    GetStreamChangeImageRoute(event.cid, event.url),
                    null
                )
            }
            is NavigateToAddFriends -> {
                navigation.openRoute(
                    GetStreamAddFriendsRoute(event.cid, event.members),
                    null
                )
            }
            is DismissEvent -> {
                // DismissEvent carries no data; it only shows a short toast of this string
                // resource.
                val m = context.getString(2132017392)
                Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
