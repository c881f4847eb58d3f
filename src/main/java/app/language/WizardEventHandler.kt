/*
 * Maps each profile event to its effect. Most events call one injected callback. ShowDialog sets
 * the shared visibility state, and OpenWizard navigates to the screen the event carries.
 * CopyUsername shows a short toast and then copies the username from the current view state to the
 * clipboard.
 */
package app.language

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.config.FeatureDefaults
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

class WizardEventHandler(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
    private val onSkip: () -> Unit,
    private val onFinish: () -> Unit,
    private val onCancel: () -> Unit,
    private val onNavigate: (WizardScreen) -> Unit,
    private val appContext: Context,
    private val eventSink: ClipboardManager,
    private val visibleState: MutableState<Boolean>,
    private val stateHolder: MutableState<ProfileScreenViewState>
) {
    suspend operator fun invoke(
        event: ProfileEvents
    ) {
        when (event) {
            ProfileEvents.Dismiss -> {
                onDismiss()
            }

            ProfileEvents.Confirm -> {

                onConfirm()
            }

            ProfileEvents.Back -> onBack()
            ProfileEvents.Next -> onNext()
            ProfileEvents.Skip -> onSkip()

            ProfileEvents.Cancel -> onCancel()

            ProfileEvents.Finish -> onFinish()

            ProfileEvents.ShowDialog -> {
                // This handler only ever sets the flag to true and never sets it back to false.
                visibleState.value = true
            }

            is ProfileEvents.ExternalAction -> {
                FeatureDefaults.value
            }

            is ProfileEvents.OpenWizard -> {

                onNavigate(event.screen)
            }

            ProfileEvents.CopyUsername -> {
                val context = appContext
                // The toast is shown before the clipboard write.
                Toast.makeText(
                    context,
                    context.getString(2132018581),
                    Toast.LENGTH_SHORT
                ).show()
                // The state is read when the event arrives, so the copy uses the latest username.
                val basicState = stateHolder.value
                val basicInfo = basicState.basicInfo
                val usernamePattern = basicInfo?.username
                // If basicInfo or username is null, the clipboard is still overwritten, with empty
                // text.
                eventSink.setText(AnnotatedString(usernamePattern ?: ""))
            }
        }
    }
}
