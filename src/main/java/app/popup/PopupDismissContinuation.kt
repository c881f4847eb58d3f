package app.popup

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState

/**
 * The state is mirrored onto the tooltip. show suspends the caller.
 */
suspend fun showOrDismissPopup(tooltipState: Tooltip, animatable: TooltipState) {
    if (tooltipState.visible) {
        animatable.show(MutatePriority.Default)
    } else {
        animatable.dismiss()
    }
}
