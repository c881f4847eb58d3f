/*
 * Search state with position defaulting to 0 and optional text and Int items.
 */
package chat

public data class ChatListSearchState(
    val position: Int = 0,
    val text: String? = null,
    val items: List<Int>? = null,
)
