/*
 * Wraps a successful value as the other case of ApiResponse; instances compare and hash by that
 * value alone.
 */
package app.result

class Success(val value: Any) : ApiResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success || value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "Success(value=${this.value})"
}
