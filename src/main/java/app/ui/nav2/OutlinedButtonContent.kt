package app.ui.nav2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Body of an outlined button: the label in the content colour; a single-line label is cut with an
 * ellipsis.
 */
fun OutlinedButtonContent(
    label: String,
    modifier: Modifier,
    textStyle: TextStyle,
    singleLine: Boolean,
    contentColor: Color,
): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        modifier = modifier,
        color = contentColor,
        style = textStyle,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
    )
}
