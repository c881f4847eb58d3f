/*
 * A LoadResult that carries an exception and prints it as a LoadResult.Error block.
 */
package app.ui

data class LoadResultError(
    val throwable: Exception
) : LoadResult() {
    override fun toString(): String = """LoadResult.Error(
                    |   throwable: $throwable
                    |) """.trimMargin()
}
