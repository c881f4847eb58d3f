/*
 * Attachment state that draws ChannelConfig.Content from the stored navigation controller, session
 * state, deeplink handler and dismissible flag. The action, which takes Unit, is wrapped in a
 * click lambda with no arguments before it is passed on.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import channel.ChannelConfig
import content.AttachmentState
import deeplink.DeeplinkHandler
import layout.LayoutScope
import navigation.NavigationController
import app.compose4.SessionState

class RouteComposable(
    private val navController: NavigationController,
    private val state: SessionState,
    private val onAction: (Unit) -> Unit,
    private val linkLauncher: DeeplinkHandler,
    private val dismissible: Boolean
) : AttachmentState {
    @Composable
    override fun invoke(scope: LayoutScope) {
        // Keyed on onAction, so recompositions reuse one lambda instance until a different
        // onAction is supplied.
        val onClick = remember(onAction) { { onAction(Unit) } }
        ChannelConfig.Content(
            navController,
            state,
            onClick,
            linkLauncher,
            dismissible
        )
    }
}
