/*
 * Groups the ad card's visual settings in an immutable data class, so callers override single
 * fields with named arguments or copy() and keep the defaults for the rest.
 */
package app.ads3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class KoahCardStyle(
    val primaryColor: Color? = null,
    val bodyStyle: TextStyle = TextStyle.Default,
    val captionStyle: TextStyle = TextStyle.Default,
    val ctaStyle: ContentLayout = ContentLayout.FILLED,
    val ctaCornerRadius: Dp = 20.dp,
    val verticalGap: Dp = 8.dp,
    // Card container styling
    val cardBackgroundColor: Color = Color(m1.q_2.h.toULong()),
    val cardBorderRadius: Dp = 0.dp,
    val cardPadding: Dp = 0.dp,
)
