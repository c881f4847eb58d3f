/*
 * Draws a full-width styled row with a large title at the start and, pushed to the end by a
 * weighted spacer, an info control and an optional action button. The info control's handler opens
 * the info sheet through the navigation actions read from the composition local. The action button
 * animates in and out as the GamificationEndSection becomes present or null, and its icon, loading
 * flag and click callback drive the button.
 */
package app.chat.ui5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.metrics.ThemeLocals
import app.navigation.bottomsheet.LocalNavigationActions
import app.ui.chat2.ModelParams
import app.ui.info.InfoSheets
import app.ui.modifier.applySectionStyle
import app.ui.theme.Dimens
import co.landero.luzia.R

/**
 * The line height of 28sp is below the 30sp font size, which tightens the title's lines.
 */
private val titleFontSize = 30.sp
private val titleLineHeight = 28.sp

@Composable
fun GamificationEndHeader(
    modifier: Modifier = Modifier,
    title: String,
    model: ModelParams,
    icon: GamificationEndSection?,
) {
    val bottomSheetHandler = LocalNavigationActions.current
    Row(
        modifier = modifier
            .applySectionStyle()
            .fillMaxWidth()
            .padding(Dimens.X16.value),
        verticalAlignment = Alignment.CenterVertically
    ) {

        val colors = ThemeLocals.current().colors
        val textStyling = ThemeLocals.typography.title.copy(
            fontSize = titleFontSize,
            lineHeight = titleLineHeight
        )
        Text(
            text = title,
            color = colors.title,
            style = textStyling
        )

        // Takes all leftover width, pushing the info control and the button to the row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        InfoSheets(
            model = model,
            handler = {
                bottomSheetHandler.navigateToInfo()
            },
        )

        AnimatedVisibility(icon != null) {
            // Checked again because the exit animation still composes this content after icon has
            // turned null; the check also smart-casts icon for the calls.
            if (icon != null) {

                PartialButtonWithEnum(
                    modifier = Modifier.size(24.dp),
                    imageResId = icon.icon,
                    titleColor = R.color.brand,
                    showLoading = icon.iconLoading,
                    onClicked = icon.iconClicked
                )
            }
        }

    }
}
