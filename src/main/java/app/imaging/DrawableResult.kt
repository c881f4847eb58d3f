/*
 * Pairs a drawable with a sampled flag, compared by value: equal when both fields are equal, with
 * a matching hash.
 */
package app.imaging

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val sampled: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DrawableResult && drawable == other.drawable && sampled == other.sampled
    }

    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + sampled.hashCode()
    }
}
