/*
 * Pairs a username with optional pronouns for profile display.
 */
package app.language

import profile.pronoun.model.Pronouns

public data class BasicInformation(
    val username: String,
    val pronouns: Pronouns?,
)
