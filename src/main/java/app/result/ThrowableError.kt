/*
 * Describes an API error built from a message and a non-null throwable. Equality needs exactly the
 * same class, an equal message and a cause chain that errorsEqual accepts.
 */
package app.result

import app.lambdas.wrappers.ErrorUnwrapper

class ThrowableError(override val message: String, val cause: Throwable) : ApiError() {

    companion object {
        // Two throwables match when both are null, identical, or share messages along their cause chains
        public fun errorsEqual(a: Throwable?, b: Throwable?): Boolean {
            // The recursion walks both chains one level at a time. Chains whose messages read x
            // then y on both sides match once both reach null. A chain that ends one level early
            // fails, because a null message then meets y.
            return a == null && b == null || a === b ||
                a?.message == b?.message && errorsEqual(a?.cause, b?.cause)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && other.javaClass != ThrowableError::class.java) return false
        val error = other as? ApiError ?: return false
        if (this.message != error.message || !errorsEqual(this.cause, ErrorUnwrapper.causeOf(error))) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.message.hashCode() * 31 + this.cause.hashCode()

    override fun toString(): String = "ThrowableError(message=${this.message}, cause=${this.cause})"
}
