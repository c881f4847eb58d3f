/*
 * Chat screen modes; Tool is the only one declared.
 */
package chatmode

/** The kind of conversation a chat screen holds. */
enum class ChatModes {
    Tool,
}
