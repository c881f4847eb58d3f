package app.solvilia

/**
 * A row that can be picked as a chat target: a channel or a schoolmate. A disabled one is shown
 * but cannot be picked.
 */
sealed class ChatChannel(
    open val id: String,
    open val name: String,
    @JvmField val enabled: Boolean,
)
