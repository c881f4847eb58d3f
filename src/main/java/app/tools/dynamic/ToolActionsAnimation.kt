/*
 * Draws two action buttons in a full-width column inside an AnimatedVisibility scope, plus an
 * attachment menu opened from the first button. The first button's root position is tracked on
 * every layout pass and used as the menu anchor; clicking it sets a remembered flag and emits
 * AttachClickedEvent. While the flag is set, an AnchoredMenu offers camera, gallery and document
 * entries that forward their own events through onEvent. The second button hands onEvent to the
 * dispatcher instead of emitting anything itself.
 */
package app.tools.dynamic

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ui.Dimens
import app.metrics.ThemeLocals

class ToolActionsAnimation(
    private val onEvent: (ActionEvent) -> Unit,
    private val dispatcher: ActionDispatcher
) {

    /**
     * As an AnimatedVisibilityScope extension this can only be called inside an AnimatedVisibility
     * content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val quarter = Dimens.X16
        quarter.toPx()
        // Survives recomposition; true from an attach click until one of the dismiss callbacks
        // clears it.
        var showMenu by remember { mutableStateOf(false) }
        // Where the first action sits, so the menu can be anchored to it
        var anchorOffset by remember { mutableStateOf(Offset(0f, 0f)) }
        val menuWidth by remember { mutableStateOf(0.dp) }

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = quarter.value),
            verticalArrangement = Arrangement.spacedBy(Dimens.X8.value),
        ) {
            ToolActionButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned { coordinates -> anchorOffset = coordinates.positionInRoot() },
                icon = painterResource(2131231253),
                text = stringResource(2132017473),
                iconTint = ThemeLocals.colors.brand.secondary,
                textColor = ThemeLocals.colors.text.primary,
                backgroundColor = ThemeLocals.colors.brand.primary.copy(alpha = 0.2f),
                onClick = {
                    showMenu = true
                    onEvent(AttachClickedEvent)
                },
            )
            ToolActionButton(
                modifier = Modifier.wrapContentWidth(),
                icon = painterResource(2131231050),
                text = stringResource(2132017467),
                iconTint = ThemeLocals.colors.brand.secondary,
                textColor = ThemeLocals.colors.text.primary,
                backgroundColor = ThemeLocals.colors.brand.primary.copy(alpha = 0.2f),
                onClick = { dispatcher.dispatch(onEvent) },
            )
        }

        if (showMenu) {
            // Both the outer dismiss lambda and the last lambda given to attachmentMenuContent set
            // showMenu to false, so either route removes the menu on the next recomposition.
            AnchoredMenu(
                true,
                anchorOffset,
                menuWidth,
                { showMenu = false },
                attachmentMenuContent(
                    true,
                    { onEvent(CameraClickedEvent) },
                    { onEvent(GalleryClickedEvent) },
                    { onEvent(DocumentClickedEvent) },
                    { showMenu = false },
                ),
            )
        }
    }
}
