package app.ai.tools

/**
 * The personality id doubles as the NamedValue string.
 */
data class Chat(val personalityId: String): NamedValue(personalityId)
