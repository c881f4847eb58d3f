/*
 * Maps a session Event to one UI reaction: calling a callback, hiding the keyboard, or opening the
 * confirm dialog by setting its state to true.
 */
package app.onboarding3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private suspend fun userSessionEventEffect(
    event: Event,
    onDeleted: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    openConfirmDialog: MutableState<Boolean>,
) {
    when (event) {
        is OnLoaded -> onDeleted(event.added)
        OnConfirmed -> onConfirm()
        Delay -> onDismiss()
        // With a null controller this branch does nothing.
        OnClose -> keyboardController?.hide()
        ShowDialog -> openConfirmDialog.value = true
    }
}
