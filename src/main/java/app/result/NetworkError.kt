/*
 * Describes a failed network call by server error code, status code, message and optional cause.
 * Two instances are equal only when they are of exactly the same class, have equal messages and
 * have cause chains that errorsEqual accepts. The two codes take no part in equals or hashCode.
 */
package app.result

import app.lambdas.wrappers.ErrorUnwrapper

class NetworkError(
    val serverErrorCode: Int,
    val statusCode: Int,
    override val message: String,
    val cause: Throwable?,
) : ApiError() {

    companion object {
        // Two throwables match when both are null, identical, or share messages along their cause chains
        public fun errorsEqual(a: Throwable?, b: Throwable?): Boolean {
            return a == null && b == null || a === b ||
                a?.message == b?.message && errorsEqual(a?.cause, b?.cause)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other passes this check but then fails the safe cast below.
        if (other != null && other.javaClass != NetworkError::class.java) return false
        val error = other as? ApiError ?: return false
        if (this.message != error.message || !errorsEqual(this.cause, ErrorUnwrapper.causeOf(error))) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.message.hashCode() * 31 + (this.cause?.hashCode() ?: 0)

    override fun toString(): String = "NetworkError(message=${this.message}, serverErrorCode=$serverErrorCode, statusCode=$statusCode, cause=${this.cause})"
}
