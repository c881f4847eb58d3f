package size

/**
 * A [SizeResolver] that always returns the [Size] it was created with.
 */
internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns at once without suspending, and every call returns the same value.
     */
    override suspend fun size(): Size = size
}
