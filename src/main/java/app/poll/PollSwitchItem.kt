/*
 * A titled switch identified by key, with an optional value input and an optional error.
 */
package app.poll

data class PollSwitchItem(
    val title: String,
    val enabled: Boolean = false,
    val key: String,
    val pollSwitchInput: PollSwitchInput? = null,
    val pollOptionError: AttachmentMediaUtils? = null,
)
