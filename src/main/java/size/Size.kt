package size

/**
 * A width and a height, each given as a [Dimension].
 */
public data class Size(val width: Dimension, val height: Dimension) {

    public companion object {

        /**
         * Shared instance whose width and height are both UndefinedDimension.
         */
        @JvmField public val ORIGINAL: Size = Size(UndefinedDimension, UndefinedDimension)
    }
}
