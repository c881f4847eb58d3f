/*
 * Opens or closes the number-keyboard IME session for the date fields, depending on whether the
 * state is complete. The open session is kept in the shared inputSession state so that a later
 * call can stop it.
 */
package app.datefield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import kotlinx.coroutines.CoroutineScope

class DateFieldEffect(
    private val state: DateFieldState2,
    private val textInputService: TextInputService?,
    private val actions: DateFieldActions,
    private val inputSession: MutableState<TextInputSession?>,
) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        // The IME session is opened while isComplete does not hold and closed once it does.
        if (!state.isComplete) {
            // With a null textInputService, this stores null. Each batch of edit commands goes to
            // a DateFieldUpdater for the same state, and IME actions such as Done go to
            // actions.onImeAction.
            inputSession.value = textInputService?.startInput(
                TextFieldValue(),
                ImeOptions(
                    singleLine = false,
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                DateFieldUpdater(state),
                { imeAction -> actions.onImeAction(imeAction) },
            )
        } else {
            // If no session was stored, there is nothing to stop, so the method returns early.
            val session = inputSession.value ?: return
            textInputService?.stopInput(session)
        }
    }
}
