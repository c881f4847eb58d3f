/*
 * Stacks a headline title above a body subtitle inside contentPadding, with a fixed gap between
 * them. titleAlignment aligns both lines horizontally, not just the title.
 */
package ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dimens.Dimens
import theme.AppTheme

@Composable
internal fun TextLabelContent(
    contentPadding: PaddingValues,
    titleAlignment: Alignment.Horizontal,
    title: String,
    titleColor: Color,
    subtitle: String,
) {
    Column(
        modifier = Modifier.padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.X12.dp),
        horizontalAlignment = titleAlignment,
    ) {
        Text(
            text = title,
            color = titleColor,
            style = AppTheme.typography.medium.headline.style,
        )
        // The subtitle reuses titleColor because no separate subtitle colour is passed in.
        Text(
            text = subtitle,
            color = titleColor,
            style = AppTheme.typography.medium.body.style,
        )
    }
}
