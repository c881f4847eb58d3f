/*
 * Holds the channel list of a successful channels state; equality and hash code depend only on
 * that list.
 */
package ui.channels

public class ChannelsStateResult(
    channels: List<Channel>,
) : ChannelsStateData() {

    /**
     * List of channels returned as a part of the [ChannelsStateData].
     */
    public val channels: List<Channel> = channels

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelsStateResult) return false
        if (channels != other.channels) return false
        return true
    }

    override fun hashCode(): Int {
        return channels.hashCode()
    }

    override fun toString(): String {
        // Prints only the list size. For example, three channels give
        // "ChannelsStateData.Result(channels.size=3)".
        return "ChannelsStateData.Result(channels.size=${channels.size})"
    }
}
