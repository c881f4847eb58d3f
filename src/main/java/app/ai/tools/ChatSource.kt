package app.ai.tools

/**
 * The personality id doubles as the NamedValue string.
 */
data class Chat(val personalityId: String): NamedValue(personalityId)

/** Where a chat's feedback and header come from. */
typealias ChatSource = NamedValue
