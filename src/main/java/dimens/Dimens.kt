/*
 * Fixed dp scales for spacing and icons. Each enum entry carries its size as a Float, with helpers
 * that turn it into a Dp or a spacer.
 */
package dimens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing steps of the layout grid; the name is the size in dp. */
enum class Dimens(val value: Float) {
    /**
     * Spacer() is square, so X8.Spacer() in a row adds 8dp of width and also makes the row at
     * least 8dp tall; HorizontalSpacer and VerticalSpacer set one side only.
     */
    X1(1f), X2(2f), X4(4f), X6(6f), X8(8f), X12(12f), X14(14f), X16(16f), X20(20f), X24(24f), X32(32f), X40(40f),
    X48(48f), X56(56f), X60(60f), X64(64f), X80(80f), X128(128f), X150(150f), X160(160f), X180(180f), X256(256f);

    /**
     * dp and size return the same value; for example, X16 gives 16.dp from either.
     */
    val dp: Dp get() = value.dp
    val size: Dp get() = value.dp

    /** A square gap of this size; in a row or a column it separates the items around it. */
    @Composable
    fun Spacer() = androidx.compose.foundation.layout.Spacer(Modifier.size(dp))

    /** A gap of this size between items of a row. */
    @Composable
    fun HorizontalSpacer() = androidx.compose.foundation.layout.Spacer(Modifier.width(dp))

    /** A gap of this size between items of a column. */
    @Composable
    fun VerticalSpacer() = androidx.compose.foundation.layout.Spacer(Modifier.height(dp))
}

/** Icon sizes; the name is the size in dp. */
enum class IconSizes(val value: Float) {
    X16(16f), X20(20f), X24(24f), X32(32f), X48(48f), X64(64f), X80(80f);

    val dp: Dp get() = value.dp
    val size: Dp get() = value.dp
}
