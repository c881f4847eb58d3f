/*
 * Draws one of two card layouts picked by the integer kind, tinting text, body and icon with a
 * single color. The expected types of payload and extra depend on kind. Kind 0 casts payload to
 * DayKey and extra to a no-argument callback. Any other kind casts payload to Modifier and extra
 * to Painter. Calling the instance inside a composition draws the chosen layout, and a payload or
 * extra of the wrong type throws ClassCastException at its cast.
 */
package app.contentcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.compose2.Dimens
import app.compose2.IconSizes
import app.fontscale.ChatImage
import app.metrics.ThemeLocals
import app.tools.dynamic.ToolActionInvoker
import app.ui.card.CardBody
import app.ui.icons.MessageOption
import app.ui.text.ThemeTextLine

class CardContentRenderer(
    private val kind: Int,
    private val color: Color,
    private val payload: Any?,
    private val extra: Any?
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects the card layout; every other value, negative ones included, draws the
        // icon.
        when (kind) {
            0 -> renderKindZero()
            else -> renderKindOther()
        }
    }

    @Composable
    private fun renderKindZero() {
        // The unchecked casts are only valid for the kind-0 contract, where the caller supplies a
        // DayKey and a dismiss callback.
        val card = payload as DayKey
        @Suppress("UNCHECKED_CAST")
        val onDismiss = extra as () -> Unit
        // Card body with a dismiss button pinned to the top end corner
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.X12.value),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty URL becomes null, so both the image and its 16 dp spacer are skipped
                // and the text column starts right at the row padding.
                val imageUrl = card.imageUrl.takeIf { it.isNotEmpty() }
                if (imageUrl != null) {
                    ChatImage(
                        name = imageUrl,
                        backupName = null,
                        modifier = Modifier.size(IconSizes.X48.value)
                    )
                    Spacer(Modifier.width(Dimens.X16.value))
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // An empty title likewise skips the title line and its 8 dp spacer, so the
                    // body moves up to the top of the column.
                    val title = card.title.takeIf { it.isNotEmpty() }
                    if (title != null) {
                        ThemeTextLine(title, ThemeLocals.typography.body.medium.style, color = color)
                        Spacer(modifier = Modifier.height(Dimens.X8.value))
                    }
                    // The color lambda ignores both of its arguments, so the body text gets the
                    // same color as the title.
                    CardBody(CardBodySpec, { _, _ -> color }) {
                        CardDescription(card)
                    }
                }
            }
            // Keyed on card and onDismiss, the click lambda is rebuilt only when one of them
            // changes, which keeps the invoker's argument stable across recompositions.
            val onDismissClick = remember(card, onDismiss) { { onDismiss() } }
            // Declared after the Row inside the Box, so the button is drawn on top of the row
            // content rather than beside it.
            ToolActionInvoker(
                onDismissClick,
                Modifier
                    .padding(Dimens.X8.value)
                    .size(IconSizes.X32.value)
            ) {
                DismissIcon(color)
            }
        }
    }

    @Composable
    private fun renderKindOther() {
        // Padding applied after size shrinks the content, not the box: 56 dp minus 16 dp on each
        // side leaves 24 dp for the icon.
        val sizeHint = 56.dp
        val modifierContent = (payload as Modifier).size(sizeHint).padding(16.dp)
        MessageOption(extra as Painter, null, modifierContent, color)
    }
}
