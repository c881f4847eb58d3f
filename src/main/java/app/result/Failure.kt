/*
 * Wraps an ApiError as the failed case of ApiResponse; equality, hash and text depend only on that
 * error.
 */
package app.result

class Failure(val value: ApiError) : ApiResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure || value != other.value) return false
        return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "Failure(value=${this.value})"
}
