/*
 * Draws one tappable option as an outlined card whose look follows a three-way ChipState. SELECTED
 * gives a thicker border in the accent colour, DISABLED turns clicks off, and any other state is a
 * plain enabled card with the subtle border. The caller owns the state and decides in onClick what
 * changes.
 */
package app.ui.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.chipstate.ChipState
import app.text.AppText
import dimens.Dimens
import theme.AppTheme

/** A full-width choice row: a title with its description under it, ringed in the accent colour when picked. */
object QuickOptionRow {

    /**
     * Content is stateless. text is the bold first line, and value is the smaller line under it.
     * An empty value drops that line entirely instead of leaving an empty gap.
     */
    @Composable
    fun Content(
        modifier: Modifier,
        value: String,
        text: String,
        icon: ImageVector?,
        state: ChipState,
        onClick: () -> Unit,
    ) {
        val selected = state == ChipState.SELECTED
        OutlinedCard(
            onClick = onClick,
            modifier = modifier,
            enabled = state != ChipState.DISABLED,
            border = BorderStroke(if (selected) Dimens.X2.size else Dimens.X1.size,
                if (selected) AppTheme.colors.accent.main else AppTheme.colors.border.subtle),
        ) {
            Row(
                Modifier.padding(Dimens.X16.size),
                horizontalArrangement = Arrangement.spacedBy(Dimens.X12.size),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // spacedBy only puts gaps between children that are present, so when no icon is
                // given the column starts right at the card's padding.
                if (icon != null) Icon(icon, null)
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.X4.size)) {
                    AppText(text = text, style = AppTheme.typography.body.bold.medium,
                        color = AppTheme.colors.text.primary)
                    if (value.isNotEmpty()) {
                        AppText(text = value, style = AppTheme.typography.body.regular.small,
                            color = AppTheme.colors.text.secondary)
                    }
                }
            }
        }
    }
}
