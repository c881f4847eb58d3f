/*
 * One fixed picture size, stored directly as a Dp.
 */
package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of pictures; the name is the size in dp. */
enum class Sizes(val value: Dp) {
    X100(100.dp),
}
