/*
 * Shows the permission-refused dialog with fixed texts from string resources and leaves both
 * button actions to the caller.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.buttons.DialogButton
import app.ui.dialog.AppDialog
import app.ui.text.StyledText
import app.ui.typography.DialogBodyStyle
import app.ui.typography.DialogTitleStyle
import co.landero.luzia.R

/** The dialog shown when a permission the screen needs was refused: open the app settings or cancel. */
object PermissionDialog {
    @Composable
    fun Content(onOpenSettings: () -> Unit, onDismiss: () -> Unit) {
        // Open settings is the confirm button and Cancel the dismiss button; the texts use the
        // shared dialog title and body styles.
        AppDialog(
            confirmButton = DialogButton(stringResource(R.string.permission_dialog_open_settings), onOpenSettings,
                true),
            dismissButton = DialogButton(stringResource(R.string.cancel), onDismiss),
            title = StyledText(stringResource(R.string.permission_dialog_title), DialogTitleStyle()),
            text = StyledText(stringResource(R.string.permission_dialog_message), DialogBodyStyle()),
        )
    }
}
