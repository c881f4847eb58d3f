package app.ui

/** Loading result of a paging request that failed. */
public class ErrorResult
/**
 * Result containing an error.
 *
 * The [error] property contains the [Exception] instance that was encountered.
 *
 * @property error The [Exception] instance that was encountered.
 */
public constructor(
    public val error: Exception
) : PagingResult(false) {

    public override fun equals(other: Any?): Boolean {
        if (other !is ErrorResult)
            return false

        val fn = other

        // Exception does not override equals, so two errors are equal only when they hold the same
        // instance.
        return this.endOfPaginationReached == fn.endOfPaginationReached && this.error == fn.error
    }

    public override fun hashCode(): Int {
        // A plain sum of both hashes keeps equal results hashing equal.
        var result = endOfPaginationReached.hashCode()
        result = result + error.hashCode()

        return result
    }

    public override fun toString(): String {
        // Produces for example "Error(endOfPaginationReached=false, error=java.io.IOException)".
        return buildString {
            append("Error")

            append("(")
            append("endOfPaginationReached").append("=")
            append(endOfPaginationReached).append(", ")

            append("error").append("=")
            append(error)
            append(")")
        }
    }

}
