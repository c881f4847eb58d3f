/*
 * Renders the invite screen for a back stack entry by calling the Compose runtime directly. It
 * decodes the Invite route arguments from the entry and hands them to InviteScreen.
 */
package valbenex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.navigation.bottomsheet.LocalNavActionBottomSheetState
import co.landero.luzia.core.navigation.usersession.Invite
import navigation.backstack.PlaybackMonitor
import navigation.route.decodeRouteArgs
import ui.content.AttachmentState
import ui.invite.InviteScreen

object InviteNavigationRoute : AttachmentState {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        backstackEntry: PlaybackMonitor,
        composer: Composer,
        index: Int,
    ) {
        // The local is read but its value is not used here.
        composer.consume(LocalNavActionBottomSheetState)
        // Decoding is keyed by the Invite class, so the entry must carry arguments for that route
        // type.
        val invite: Invite = backstackEntry.decodeRouteArgs(Invite::class)
        InviteScreen(invite, composer, 0)
    }
}
