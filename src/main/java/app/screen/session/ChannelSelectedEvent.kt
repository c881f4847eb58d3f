/*
 * Navigation event carrying the chosen ChatChannel; two events are equal exactly when their
 * channels are equal, and hashCode delegates to the channel so equal events hash alike.
 */
package app.screen.session

import app.solvilia.ChatChannel

class ChannelSelectedEvent(val channel: ChatChannel) : NavigationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ChannelSelectedEvent) {
            return false
        } else if (channel != (other as ChannelSelectedEvent).channel) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return channel.hashCode()
    }

    override fun toString(): String {
        return "OnSelect(channel=$channel)"
    }


}
