/*
 * Holds a drawable with its cache flag and source, compared by value.
 */
package app.image.fetch

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val cached: Boolean,

    /** Where the result came from. */
    val dataSource: Fc.g_2,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        // Identity check short-circuits before comparing fields.
        if (this === other) return true
        return other is DrawableResult &&
                drawable == other.drawable &&
                cached == other.cached &&
                dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal results hash equally.
        var result = drawable.hashCode()
        result = 31 * result + cached.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
