/*
 * Converts between sp and dp by interpolating over two paired lookup tables, using the same arrays
 * in swapped roles for each direction. Equality and hashing compare array contents, so converters
 * built from equal tables match.
 */
package app.fontscale

import app.interpolation.interpolate

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {

    init {
        // Each sp entry pairs with the dp entry at the same index, so the lengths must match, and
        // an empty table leaves nothing to interpolate.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toSp(dp: Float): Float = interpolate(dp, toDpValues, fromSpValues)

    override fun toDp(sp: Float): Float = interpolate(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Content hashes keep hashCode consistent with the content-based equals.
     */
    override fun hashCode(): Int = fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + "}"
}
