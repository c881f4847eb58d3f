/*
 * Draws one tab's label in a padded, vertically centred row. A spaced trailing icon follows only
 * when the tab is selected and the edit mode is SELECTED.
 */
package ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import dimens.Dimens
import dimens.IconSizes
import theme.AppTheme

@Composable
private fun TabItemContent(
    label: String,
    color: Color,
    state: EditMode,
    selected: Boolean,
) {
    Row(
        modifier = Modifier.padding(
            horizontal = Dimens.X8.dp,
            vertical = Dimens.X6.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = color,
            style = AppTheme.typography.medium.body.style,
        )
        // Both conditions must hold. A selected tab in another mode, or an unselected tab in
        // SELECTED mode, shows the label alone.
        if (state == EditMode.SELECTED && selected) {
            Dimens.X8.HorizontalSpacer()
            // contentDescription is null, so accessibility services skip the icon and announce
            // only the label.
            Icon(
                painter = painterResource(2131231048),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.X20.dp),
                tint = AppTheme.current.colors.iconTint,
            )
        }
    }
}
