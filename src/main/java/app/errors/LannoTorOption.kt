package app.errors

/**
 * Pairs an option id with its value string.
 */
data class LannoTorOption(
    val id: String,
    val value: String,
)
