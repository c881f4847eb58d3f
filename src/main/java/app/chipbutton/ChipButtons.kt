/*
 * Wraps Material 3's FilterChip so that a single ChipState drives both its selected look and
 * whether it is enabled.
 */
package app.chipbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chipstate.ChipState
import dimens.IconSizes

/** Chip buttons of the dynamic flow forms. */
object ChipButtons {

    /**
     * A chip with a text label; SELECTED shows it picked, DISABLED ignores taps. While [loading] the
     * label gives way to a small progress indicator.
     */
    @Composable
    fun TextButton(modifier: Modifier?, text: String, state: ChipState, loading: Boolean, onClick: () -> Unit) {
        // SELECTED is selected and enabled, ENABLED is unselected and enabled, and DISABLED is
        // unselected and disabled. loading swaps only the label, so a loading chip still takes
        // taps unless it is disabled. A null modifier becomes the empty Modifier.
        FilterChip(
            selected = state == ChipState.SELECTED,
            onClick = onClick,
            label = {
                if (loading) CircularProgressIndicator(Modifier.size(IconSizes.X16.size)) else Text(text)
            },
            modifier = modifier ?: Modifier,
            enabled = state != ChipState.DISABLED,
        )
    }
}
