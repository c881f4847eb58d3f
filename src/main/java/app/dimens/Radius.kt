/*
 * Fixed corner radii, each holding its size as a plain Float.
 */
package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii; the name is the radius in dp. */
enum class Radius(val value: Float) {
    X2(2f), X3(3f), X4(4f), X5(5f);

    /**
     * Converted to Dp again on each read.
     */
    val size: Dp get() = value.dp
}
