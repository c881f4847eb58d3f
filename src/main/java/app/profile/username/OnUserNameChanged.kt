/*
 * Carries raw typed text, which onAction strips of accents and disallowed characters.
 */
package app.profile.username

data class OnUserNameChanged(val text: String) : MessageListDefaults()
