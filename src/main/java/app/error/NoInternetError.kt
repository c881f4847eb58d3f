/*
 * A stateless error value: every instance equals every other one and shares one fixed hash code,
 * so any copy matches.
 */
package app.error

import app.ai.tools.NamedValue
import network.errors.NetworkError

class NoInternetError : NamedValue("Not connected to the internet") {

    override fun equals(other: Any?): Boolean = this === other || other is NoInternetError

    override fun hashCode(): Int = -1025341937

    override fun toString(): String = "CommonError(error=${NetworkError.notConnected})"
}
