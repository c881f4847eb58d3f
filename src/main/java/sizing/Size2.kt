package sizing

import dimensions.Dimension

/**
 * A size made of a width and a height [Dimension].
 *
 * @param width Width dimension.
 * @param height Height dimension.
 */
data class Size(val width: Dimension, val height: Dimension) {

    /**
     * One shared instance, used by DefaultSizeProvider.
     */
    companion object {
        /** Size with both dimensions set to [DimensionDefaults.ORIGINAL]. */
        @JvmField val DEFAULT = Size(width = DimensionDefaults.ORIGINAL, height = DimensionDefaults.ORIGINAL)
    }
}
