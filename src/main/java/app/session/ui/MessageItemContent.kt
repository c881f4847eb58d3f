/*
 * Builds a full-width box whose background and accessibility label come from the caller. The
 * caller's alignment places the inner row within that box and also aligns the children of the
 * middle column. Every slot lambda gets the same itemState, and the slots are called in order:
 * leading, header, center, footer, then trailing.
 */
package app.session.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import chatstate.MessageItemState
import messages.MessageAlignment

/**
 * Message row: leading and trailing content around a column of header, center and footer content.
 */
@Composable
fun MessageItemContent(
    semanticsLabel: String,
    alignment: MessageAlignment,
    backgroundColor: State<Color>,
    contentModifier: Modifier,
    leadingContent: @Composable RowScope.(MessageItemState) -> Unit,
    itemState: MessageItemState,
    trailingContent: @Composable RowScope.(MessageItemState) -> Unit,
    headerContent: @Composable ColumnScope.(MessageItemState) -> Unit,
    centerContent: @Composable ColumnScope.(MessageItemState) -> Unit,
    footerContent: @Composable ColumnScope.(MessageItemState) -> Unit,
) {
    // Reading backgroundColor.value during composition subscribes this composable to that State,
    // so a colour change recomposes the box.
    Box(
        modifier = Modifier
            .testTag("Stream_MessageItem")
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor.value)
            .semantics { contentDescription = semanticsLabel },
        contentAlignment = alignment.itemAlignment,
    ) {
        // The contentModifier is chained after wrapContentWidth, so the caller's padding or click
        // handling applies to the wrapped row rather than to the full-width box.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .then(contentModifier)
                .testTag("Stream_MessageCell"),
        ) {
            leadingContent(itemState)
            // Weight with fill = false lets the column shrink to fit its content. The column is
            // measured after the unweighted leading and trailing slots and gets at most the width
            // they leave, so long content wraps instead of pushing the trailing slot out.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                horizontalAlignment = alignment.contentAlignment,
            ) {
                headerContent(itemState)
                centerContent(itemState)
                footerContent(itemState)
            }
            trailingContent(itemState)
        }
    }
}
