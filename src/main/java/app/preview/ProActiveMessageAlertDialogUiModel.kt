/*
 * Holds the button text, the callbacks, the title, the description and the secondary composable
 * for a dialog; properties default to DialogProperties with the platform default width turned off.
 */
package app.preview

import androidx.compose.runtime.internal.ComposableLambda

import androidx.compose.ui.window.DialogProperties

data class ProActiveMessageAlertDialogUiModel(
    val buttonText: String,
    val buttonAction: () -> Unit,
    val dismissAction: (Boolean) -> Unit,
    val title: String,
    val description: String,
    val secondaryContent: ComposableLambda,
    val properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
)
