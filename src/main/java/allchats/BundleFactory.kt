/*
 * Holds one process-wide tab choice, null until set; @Volatile makes each write visible to other
 * threads.
 */
package allchats

/**
 * Remembers, for the whole process, the tab the all-chats screen should open on; the tab
 * selection reads it and stores the default tab for the next time.
 */
internal object BundleFactory {
    @Volatile
    var lastSelectedTab: ChatTab? = null
}
