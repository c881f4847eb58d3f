/*
 * Draws a button's inner content inside a caller's RowScope: a progress spinner while loading,
 * otherwise an optional icon followed by the centred label. All inputs come through the
 * constructor, and the composable extension invoke reads them on each composition, so changing
 * what is shown means building a new instance.
 */
package app.ui.nav2

import androidx.compose.runtime.Composable
import dimens.Dimens as Dimension
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import theme.AppTheme
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier

internal class ButtonContent(
    private val showLoading: Boolean,
    private val icon: Painter?,
    private val contentDescription: String?,
    private val label: String,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
) {

    @Composable
    fun RowScope.invoke() {
        // The nested Row takes a bare Modifier, so the constructor's modifier reaches only the
        // label Text below; the 8 dp spacing separates icon and label.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // While loading, the spinner replaces both icon and label, so the button shows no text
            // at all.
            if (showLoading) {
                CircularProgressIndicator(
                    Modifier.size(Dimension.X16.dp)
                        .align(Alignment.CenterVertically),
                    AppTheme.colors.brand.primary
                )
            } else {
                // With a null icon only the label is drawn, and spacedBy adds no gap before a
                // single child.
                icon?.let {
                    Icon(
                        painter = it,
                        contentDescription = contentDescription
                    )
                }
                Text(
                    text = label,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
