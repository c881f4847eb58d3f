/*
 * Turns each screen event from the home view model into a UI effect: it opens a deeplink, shows a
 * snackbar, navigates or dismisses. The snackbar button sends OnDismissRewardEvent back to the
 * view model, which closes the loop started by MapGamificationEffect. PlaybackMonitor and
 * ShowOverlayLuziaInfoScreen are matched as single values, not as types.
 */
package app.home

import android.app.Activity
import android.net.Uri
import co.landero.luzia.core.navigation.usersession.OverlayLuziaInfo
import deeplink.DeeplinkHandler
import media.MediaItemSource
import navigation.NavigationActions
import navigation.NavigationController
import rc.SnackbarMessage

class SessionEventHandler(
    private val onDismiss: () -> Unit,
    private val navController: NavigationController,
    private val linkLauncher: DeeplinkHandler,
    private val activity: Activity,
    private val snackbarHostState: MediaItemSource,
    private val viewModel: HomeViewModel,
) {
    suspend fun handle(event: ScreenEvent) {
        // The deeplink string goes through Uri.parse, and the level-up points are formatted into
        // the tooltip string resource.
        when (event) {
            is DeeplinkReceivedEvent -> linkLauncher.open(navController, Uri.parse(event.deeplink), null)
            is GamificationLevelUpEvent -> snackbarHostState.show(
                SnackbarMessage(
                    message = activity.getString(R.string.gamification_asking_badge_tooltip, event.points),
                    onButtonClick = {
                        viewModel.onViewEvent(OnDismissRewardEvent(event.id))
                    }
                )
            )

            is NavigateToRouteEvent -> NavigationActions.navigate(navController, event.routes)
            // SessionExpiredEffect sends this when there is no session, and the handler closes the
            // screen through onDismiss.
            PlaybackMonitor -> onDismiss()
            ShowOverlayLuziaInfoScreen -> NavigationActions.navigate(navController, OverlayLuziaInfo)
        }
    }
}
