package app.fenrino

import network.errors.ApiError
import network.errors.NetworkError

class CommonError : ApiError {
    val error = NetworkError.notConnected

    /**
     * All instances are equal because each holds the same constant error.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CommonError

    // The error is always the same constant, so the hash is fixed
    override fun hashCode(): Int = -1025341937

    override fun toString(): String = "CommonError(error=$error)"
}
