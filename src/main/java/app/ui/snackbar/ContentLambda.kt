package app.ui.snackbar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Wraps a composable lambda; any variant other than 0 calls it directly, with no receiver scope
 * and changed flags of 0.
 */
class ContentLambda(
    val content: ComposableLambda,
    val variant: Int,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        when (variant) {
            // Variant 0 lays the content out in a column and hands it the column scope
            0 -> Column {
                content(this, currentComposer, 6)
            }
            else -> content(currentComposer, 0)
        }
    }
}
