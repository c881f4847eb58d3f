/*
 * Lays out an action card by drawing its content in a clipped box that may be inset, then stacking
 * a second box on top. That second box holds a style-dependent gradient and the overlay that
 * CardStyle.Overlay draws with the click handler and checked flag. Each visual choice (inset,
 * corner radius, gradient and overlay alignment) comes from a when over cardStyle. cornerLg scales
 * both the inset and the radius.
 */
package app.ui.nav2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.graphics.linearGradientOf
import app.ui.modifier.clipWithShape

class ActionCardSkin(
    val cardStyle: CardStyle,
    val cornerLg: Float,
    val content: ContentRenderer,
    val onClick: () -> Unit,
    val checked: Boolean?
) {
    @Composable
    fun ColumnScope.Content() {
        // Only LOCKED cards are inset from their bounds, and the inset grows linearly with
        // cornerLg, scaled by the LgPlusOne/SmPlus ratio.
        val innerPadding = when (cardStyle) {
            CardStyle.DEFAULT -> 0f
            CardStyle.LOCKED -> ActionDefaults.LgPlusOne / ActionDefaults.SmPlus * cornerLg
            CardStyle.SELECTED, CardStyle.BUTTON_CHECK -> 0f
        }
        val cornerRatio = ActionDefaults.XSm / ActionDefaults.SmPlus
        // DEFAULT cards keep square corners. Every other style uses a radius of cornerLg times the
        // XSm/SmPlus ratio, so the inset and the radius both follow the same input.
        val shape = when (cardStyle) {
            CardStyle.DEFAULT -> RoundedCornerShape(0)
            else -> RoundedCornerShape((cornerLg * cornerRatio).dp)
        }

        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding.dp).clipWithShape(shape),
            contentAlignment = Alignment.Center
        ) {
            // This is drawn before the overlay Box, so the overlay sits above the content in the
            // enclosing Box's stacking order.
            content.Render(Modifier.matchParentSize())
            val overlayModifier = Modifier.matchParentSize()
            // This stays the empty Modifier for PlainContentRenderer content, so then() adds no
            // background and only the overlay itself is drawn.
            var overlayBackground: Modifier = Modifier
            if (content !is PlainContentRenderer) {
                val brush = when (cardStyle) {
                    CardStyle.DEFAULT -> linearGradientOf(
                        0.0f to Color.Transparent,
                        0.75f to Color(147, 147, 147, 109),
                        1.0f to Color(79, 79, 79, 178)
                    )
                    CardStyle.LOCKED, CardStyle.SELECTED -> linearGradientOf(
                        0.0f to appColors().overlay.color,
                        1.0f to appColors().overlay.color
                    )
                    CardStyle.BUTTON_CHECK -> Brush.linearGradient(
                        0.0f to Color.Transparent,
                        1.0f to Color.Transparent
                    )
                }
                overlayBackground = Modifier.background(brush)
            }
            val overlayAlignment = when (cardStyle) {
                CardStyle.DEFAULT -> Alignment.TopStart
                CardStyle.LOCKED -> Alignment.Center
                CardStyle.SELECTED, CardStyle.BUTTON_CHECK -> Alignment.TopEnd
            }
            Box(
                modifier = overlayModifier.then(overlayBackground),
                contentAlignment = overlayAlignment
            ) {
                cardStyle.Overlay(onClick, checked)
            }
        }
    }
}
