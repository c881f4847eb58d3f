/*
 * Returns a copy of the user profile whose avatarState depends on its avatar URL, or null when no
 * profile is given.
 */
package app.chat5

import app.chat4.ChatTitle
import user.profile.UserProfile

suspend fun personalityMessageLambda(
    user: UserProfile?,
    personalityId: String?,
    messageId: String?,
): UserProfile? {
    if (user == null) return null
    // Branches are tried in order, so a URL equal to both personalityId and messageId takes the
    // personality branch.
    return when (user.avatarUrl) {
        // Without an avatar, the first character of the display name is shown instead
        null -> user.copy(
            avatarState = ChatTitle.Default((user.displayName ?: "").take(1))
        )

        personalityId -> {
            user.copy(
                avatarState = ChatTitle.Personality(
                    personalityId = personalityId,
                )
            )
        }

        messageId -> {
            user.copy(
                avatarState = ChatTitle.Message(
                    messageId = messageId,
                )
            )
        }

        else -> {
            // Any other non-null URL becomes the message id itself.
            user.copy(
                avatarState = ChatTitle.Message(
                    messageId = user.avatarUrl,
                )
            )
        }
    }
}
