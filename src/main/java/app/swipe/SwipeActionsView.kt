/*
 * Draws a chat row that can be swiped from end to start to ask for deletion. SwipeActionsContent
 * owns the swipe state and a flag that shows ConfirmationDialog. The state's confirm callback
 * always refuses to settle, so the row never dismisses itself. Deletion happens only through the
 * dialog's confirm button, which calls model.onDelete and then the dismiss lambda that resets the
 * swipe. DeleteBackground reads the same state to colour the area behind the row.
 */
package app.swipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.message.ChatView
import theme.ActionColors
import theme.AppTheme
import dimens.Dimens
import app.ui.buttons.DialogButton
import app.ui.dialog.AppDialog
import app.ui.text.StyledText
import app.ui.typography.DialogBodyStyle
import app.ui.typography.DialogTitleStyle
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
object SwipeActionsView {
    @Composable
    fun DeleteBackground(state: SwipeToDismissBoxState) {
        // Only an end-to-start drag paints the destructive background colour; a start-to-end drag
        // or the settled state leaves it transparent.
        val color = when (state.dismissDirection) {
            SwipeToDismissBoxValue.EndToStart -> (AppTheme.colors.actions.destructive as ActionColors).background
            SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.Settled -> Color.Transparent
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
                .padding(horizontal = Dimens.X16.dp, vertical = Dimens.X8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(2131231052),
                contentDescription = "delete",
                tint = Color.White)
        }
    }


    @Composable
    fun ConfirmationDialog(
        data: ChatView?,
        title: String,
        description: String,
        confirmText: String,
        deleteItem: (ChatView?) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Deletes first and then dismisses, so the swipe reset in the dismiss lambda runs only
        // after onDelete has been handed the item.
        val onConfirm = {
            deleteItem(data)
            onDismiss()
        }
        val cancelText = stringResource(2132017274)
        val onCancel = { onDismiss() }
        AppDialog(
            confirmButton = DialogButton(confirmText, onConfirm, true),
            dismissButton = DialogButton(cancelText, onCancel, false),
            title = StyledText(title, DialogTitleStyle()),
            text = StyledText(description, DialogBodyStyle()),
        )
    }

    @Composable
    fun SwipeActionsContent(
        model: ToggleEvent,
    ) {
        val scope = rememberCoroutineScope()
        val showConfirmation = remember { mutableStateOf(false) }
        var confirmationRequested = false
        // Returning false keeps the row from settling as dismissed, and an end-to-start request
        // only raises showConfirmation; the threshold means a drag must pass half the distance,
        // for example 180 px of 360 px.
        val state = rememberSwipeToDismissBoxState(
            confirmValueChange = { value ->
                if (value == SwipeToDismissBoxValue.EndToStart && !confirmationRequested) {
                    confirmationRequested = true
                    showConfirmation.value = true
                }
                false
            },
            positionalThreshold = { totalDistance -> totalDistance * 0.5f },
        )
        val o = model.data
        val actionContent = model.actionContent
        // The dialog is composed alongside the row only while showConfirmation is true, and both
        // of its buttons end by clearing that flag.
        if (showConfirmation.value) {
            ConfirmationDialog(
                o,
                actionContent.confirmationTitle,
                actionContent.confirmationDesc,
                actionContent.confirmationButton,
                model.onDelete,
                {
                    showConfirmation.value = false
                    // Swipe the row back to its resting position
                    scope.launch { state.reset() }
                },
            )
        }
        // The positional arguments disable start-to-end swiping and keep gestures enabled, and
        // enableSwipe controls end-to-start swiping.
        SwipeToDismissBox(
            state,
            { DeleteBackground(state) },
            Modifier,
            false,
            actionContent.enableSwipe,
            true,
        ) {
            // The caller's row content is drawn over DeleteBackground and moves with the drag.
            model.content()
        }
    }
}
