/*
 * Builds a Material 3 alert dialog from DialogButton and StyledText values. Both buttons render
 * through DialogTextButton, so each button's colour depends only on its primary flag. The title
 * and body keep the text styles the caller passes in.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.buttons.DialogButton
import app.ui.text.StyledText
import theme.AppTheme

/**
 * The app's alert dialog. Dismissing it (back, tap outside) does what the dismiss button does, or
 * the confirm button's action when there is no dismiss button.
 */
@Composable
fun AppDialog(
    confirmButton: DialogButton,
    dismissButton: DialogButton?,
    title: StyledText,
    text: StyledText,
    onDismissRequest: () -> Unit = (dismissButton ?: confirmButton).onClick,
) {
    // A null dismissButton leaves AlertDialog's dismiss slot null, so only the confirm button is
    // drawn.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { DialogTextButton(confirmButton) },
        dismissButton = dismissButton?.let { button -> { DialogTextButton(button) } },
        title = { Text(title.text, style = title.style) },
        text = { Text(text.text, style = text.style) },
    )
}

/** The main action in the accent colour, the other one in the secondary text colour. */
@Composable
private fun DialogTextButton(button: DialogButton) {
    // A tap only runs onClick and does not close the dialog, so the caller's handler must stop
    // showing it.
    TextButton(onClick = button.onClick) {
        Text(
            text = button.text,
            style = AppTheme.typography.buttons.regular,
            color = if (button.primary) AppTheme.colors.accent.main else AppTheme.colors.text.secondary,
        )
    }
}
