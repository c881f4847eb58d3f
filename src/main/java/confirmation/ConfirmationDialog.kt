/*
 * Builds a confirmation dialog on top of the shared AppDialog from texts and buttons the caller
 * gives.
 */
package confirmation

import androidx.compose.runtime.Composable
import app.ui.buttons.DialogButton
import app.ui.dialog.AppDialog
import app.ui.text.StyledText
import app.ui.typography.DialogBodyStyle
import app.ui.typography.DialogTitleStyle
import text.DialogText

/** An AppDialog asking to confirm an action; title and message keep the colours they carry. */
@Composable
fun ConfirmationDialog(
    confirmButton: DialogButton,
    dismissButton: DialogButton?,
    customMessage: DialogText,
    customTitle: DialogText,
) {
    // The title and body styles are the dialog defaults with only the colour replaced by each
    // text's whiteColor; a null dismissButton is passed through as it is.
    AppDialog(
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = StyledText(customTitle.text, DialogTitleStyle().copy(color = customTitle.whiteColor)),
        text = StyledText(customMessage.text, DialogBodyStyle().copy(color = customMessage.whiteColor)),
    )
}
