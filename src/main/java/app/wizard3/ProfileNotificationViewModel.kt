/*
 * Runs the notification permission step of the profile wizard. Events go out through the actions
 * holder, which NotificationPermissionFlow handles, while the button state is kept in a separate
 * holder. The setup action installs the button callback. Once a request has been made, an accepted
 * or dismissed outcome is tracked in analytics and followed by ContinueEvent.
 */
package app.wizard3

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import kotlin.coroutines.Continuation
import app.onboarding3.SubmitButtonState
import app.profile.wizard.ProfileWizardNotificationAccepted
import app.profile.wizard.ProfileWizardNotificationDismiss
import app.ui.action.UiAction
import androidx.lifecycle.ViewModel

class ProfileNotificationViewModel(private val analytics: AnalyticsRouter) : ViewModel(),
    ScreenStateHost<StateBase> {
    /**
     * Set to true by PermissionActionCallback just before LoadingState is sent. While it is false,
     * the accepted and dismissed actions do nothing.
     */
    var permissionRequested: Boolean = false

    internal val actions: DataStoreStateHolder<StateBase> = DataStoreStateHolder()
    internal val viewStateHolder: DataStoreStateHolder<ProfileNotificationPermissionViewState> =
        DataStoreStateHolder(
            ProfileNotificationPermissionViewState(
                buttonState = SubmitButtonState(),
            )
        )

    override fun observeState() = actions.observeState()

    override suspend fun handleEvent(k: StateBase, function: suspend (StateBase) -> Unit): Any? = actions.handleEvent(k, function)

    fun handleAction(action: UiAction) {
        when (action) {
            DefaultStorage -> {
                if (permissionRequested) {
                    analytics.trackCustomAction(ProfileWizardNotificationAccepted.INSTANCE)
                    actions.sendEvent(ContinueEvent)
                }
            }

            DateRange -> {
                if (permissionRequested) {
                    analytics.trackCustomAction(ProfileWizardNotificationDismiss.INSTANCE)
                    actions.sendEvent(ContinueEvent)
                }
            }

            // Replaces the button's click handler with a kind 1 callback, so the next click marks
            // the request as made and sends LoadingState.
            MessageListDefaults -> viewStateHolder.updateStateWith {
                copy(buttonState = buttonState.copy(onClick = PermissionActionCallback(this@ProfileNotificationViewModel, 1)))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
