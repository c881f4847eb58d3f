/*
 * Declares a single tab, and its company is null.
 */
package allchats

/** Tabs of the all-chats screen; [company] is the partner a tab belongs to, null for Luzia's own. */
enum class ChatTab(val company: String?) {
    LUZIA_CHATS(null),
}
