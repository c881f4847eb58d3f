/*
 * Holds extra providers that shouldTrack adds to the trackers reached for a ChannelScreens value.
 */
package analytics

import chat.ui.ChannelScreens

class TrackingExtras(val trackers: List<ProviderType>) : ChannelScreens() {
    /**
     * Equality and hash depend only on the tracker list, order included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingExtras) return false

        if (trackers != other.trackers) return false

        return true
    }

    override fun hashCode(): Int {
        return trackers.hashCode()
    }

    override fun toString(): String {
        return "Extras(trackers=$trackers)"
    }
}
