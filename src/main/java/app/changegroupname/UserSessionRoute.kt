/*
 * Navigation destination that decodes the GetStreamRenameGroup arguments from the back-stack entry
 * and shows ChangeGroupNameScreen with that channel id and name, wiring dismissal to the root
 * navigator's pop.
 */
package app.changegroupname

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.compose.screens.ChangeGroupNameScreen
import app.navigation.bottomsheet.LocalNavigatorStore
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import navargs.decodeRouteArgs
import routes.AttachmentState

object UserSessionRoute : AttachmentState {
    @Composable
    override fun invoke(backstackEntry: NavBackStackEntry) {
        val rootNavigator = LocalNavigatorStore.current
        val route = backstackEntry.decodeRouteArgs<GetStreamRenameGroup>()

        ChangeGroupNameScreen(
            channelId = route.channelId,
            groupName = route.name,
            onDismissRequest = rootNavigator::pop,
        )
    }
}
