/*
 * Maps each AddComponentEvent either to one of four callbacks supplied by the caller or to
 * navigation. OpenNewChat opens a new-chat route directly, while ErrorMessages does nothing. The
 * callbacks run synchronously in the order events arrive.
 */
package allchats

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

class SessionEventHandler(
    private val onFirstEvent: () -> Unit,
    private val onSecondEvent: () -> Unit,
    private val onThirdEvent: () -> Unit,
    private val onFourthEvent: () -> Unit,
    private val navigator: NavigationActions
) {

    fun handle(event: AddComponentEvent) {
        when (event) {
            ErrorMessages -> {
                // No action for this event
                Unit
            }

            AttachmentPanelUtils -> onFirstEvent()
            ActionReceiver -> {
                onSecondEvent()
            }

            AttachmentMediaUtils -> onThirdEvent()

            PlaybackMonitor -> onFourthEvent()

            OpenNewChat -> {
                // Opens NewChat with the MESSAGE purpose and passes null as the second argument.
                navigator.openRoute(NewChat(NewChatPurpose.MESSAGE), null)
            }
        }
    }
}
