/*
 * Error that keeps the rejected list and has a fixed message.
 */
package app.errors

data class InvalidLannoTor(
    val list: List<*>,
) : ActionError("Invalid LannoTor data")
