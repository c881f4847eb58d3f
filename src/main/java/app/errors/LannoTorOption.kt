/*
 * Pairs an option id with its value for one LannoTor setting.
 */
package app.errors

data class LannoTorOption(
    val optionId: String,
    val value: String,
)
