package app.ui.nav2

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.runtime.Composable
import dimens.Dimension
import layout.Arrangements
import layout.Row
import layout.RowScope
import material.ChatImage
import material.CircularProgress
import material.TextComponent
import androidx.compose.ui.graphics.painter.Painter
import style.TextAlignment
import androidx.compose.ui.text.TextStyle
import app.metrics.ThemeLocals
import app.display.AlignmentType
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

/**
 * Button body that shows either a progress indicator or an optional icon followed by the label,
 * never both.
 */
internal class ButtonContent(
    private val showLoading: Boolean,
    private val icon: Painter?,
    private val contentDescription: String?,
    private val label: String,
    private val modifier: ModifierCompanion,
    private val textStyle: TextStyle,
) {

    @Composable
    fun RowScope.invoke() {
        // The inner row ignores the stored modifier; that modifier is applied to the label text
        // only.
        Row(
            modifier = ModifierCompanion,
            verticalAlignment = AlignmentType.centerVertically,
            horizontalArrangement = Arrangements.spacedBy(8)
        ) {
            // While loading, the label and icon are hidden, so the button shows only a 16-size
            // spinner in the theme's primary colour.
            if (showLoading) {
                CircularProgress.indicator(
                    androidx.compose.foundation.layout.e_2.l(ModifierCompanion, Dimension.X16.value)
                        .then(VerticalAlignElement(AlignmentType.centerVertically)),
                    ThemeLocals.current().palette().primary()
                )
            } else {
                // With a null icon only the label is drawn, and no gap from the 8 spacing appears
                // before it.
                icon?.let {
                    ChatImage.icon(
                        painter = it,
                        contentDescription = contentDescription
                    )
                }
                TextComponent.text(
                    text = label,
                    modifier = modifier,
                    textAlign = TextAlignment(3),
                    textStyle = textStyle
                )
            }
        }
    }
}
