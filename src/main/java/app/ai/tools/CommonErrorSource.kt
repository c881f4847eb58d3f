package app.ai.tools

import network.errors.NetworkError

class CommonError(value: String) : NamedValue(value) {
    // The error is always the same shared instance, so all instances are equal.
    val error: NetworkError
        get() = NetworkError.notConnected

    /**
     * Any two CommonError values compare equal whatever string they wrap, matching the constant
     * hash code.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CommonError

    override fun hashCode(): Int = -1025341937

    override fun toString(): String = "CommonError(error=$error)"
}
