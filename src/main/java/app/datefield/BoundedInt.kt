package app.datefield

import java.util.Locale

/** Represents an [Int] restricted between an [lower] and an [upper].
 * @param lower Minimum value. Must be less or equal than [upper].
 * @param upper Maximum value.
 */
class BoundedInt(
    val lower: Int,
    val upper: Int
) {
    init {
        // An empty range is rejected, so lower equal to upper, one value, is the smallest allowed.
        require(lower <= upper) { "lower must be less than or equal to upper" }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is BoundedInt) {
            return false
        }
        return lower == other.lower && upper == other.upper
    }

    override fun hashCode(): Int {
        // Multiplication binds tighter than xor, so this is (31 * lower) xor upper; for [1, 2]
        // that gives 31 xor 2 = 29.
        return 31 * lower.hashCode() xor upper.hashCode()
    }

    /** Formats to "[lower, upper]" */
    override fun toString(): String {
        // Uses the default locale, so the digits may differ from one device to another.
        return String.format(Locale.getDefault(), "[%s, %s]", lower, upper)
    }
}
