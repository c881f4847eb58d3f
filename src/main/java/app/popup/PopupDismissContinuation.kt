/*
 * Syncs a Material3 TooltipState with a Tooltip's visible flag, showing it when visible and
 * dismissing it otherwise.
 */
package app.popup

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun showOrDismissPopup(tooltipState: Tooltip, animatable: TooltipState) {
    if (tooltipState.visible) {
        // With Default priority, a later show or dismiss of equal or higher priority can interrupt
        // this call.
        animatable.show(MutatePriority.Default)
    } else {
        animatable.dismiss()
    }
}
