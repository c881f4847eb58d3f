/*
 * Carries out one RenderBase event on the UI side. Confirm and dismiss events call the supplied
 * callbacks, and a profile event opens ExternalProfileRoute for its userId. Any other event throws
 * NoWhenBranchMatchedException.
 */
package pagerender

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ExternalProfile as ExternalProfileRoute

internal class SchoolMateEventHandler(
    private val event: RenderBase,
    private val onConfirm: () -> Unit,
    private val navigator: NavigationActions,
    private val onDismiss: () -> Unit
) {

    /**
     * The event is fixed at construction, so each instance handles exactly one event.
     */
    fun handle() {
        when (event) {
            ConfirmEvent -> {
                onConfirm()
            }

            is OnNavigateToSchoolMateProfile -> {
                navigator.openRoute(
                    ExternalProfileRoute(event.userId),
                    null
                )
            }

            DismissEvent -> {
                onDismiss()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
