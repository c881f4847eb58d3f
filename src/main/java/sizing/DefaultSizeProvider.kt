/*
 * Size provider that returns the fixed default size; all instances compare equal.
 */
package sizing

/**
 * Always provides [Size.DEFAULT].
 */
class DefaultSizeProvider : SizeProvider {
    override suspend fun size(): Size = Size.DEFAULT

    override fun equals(other: Any?): Boolean = this === other || other is DefaultSizeProvider

    override fun hashCode(): Int = Size.DEFAULT.hashCode()
}
