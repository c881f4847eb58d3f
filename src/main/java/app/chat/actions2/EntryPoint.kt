/*
 * Fixed entry_point values for moderation analytics; renaming one changes the reported data.
 */
package app.chat.actions2

/**
 * Where a moderation action (block, unblock, report, flag) was started; value is sent as the
 * "entry_point" analytics property.
 */
enum class EntryPoint(val value: String) {
    ONE_TO_ONE_CHAT("one_to_one_chat"),
    CHAT_MESSAGE("chat_message"),
    PROFILE("profile"),
}
