/*
 * Builds a new AddFriendsViewState from a copy of the input whose selected list either drops the
 * given channel (kind 0) or gains it (any other kind).
 */
package app.screen.session

import app.solvilia.Mate

class ChannelListUpdater(
    val channels: List<Mate>,
    val channel: Mate,
    val kind: Int
) : Function1<AddFriendsViewState, AddFriendsViewState> {
    override fun invoke(it: AddFriendsViewState): AddFriendsViewState {
        return when (kind) {
            0 -> {
                val list = ArrayList<Mate>()
                for (item in channels) {
                    // Every entry whose id equals channel.id is removed, so duplicates go too: [a,
                    // b, b] without b gives [a].
                    if (item.id != channel.id) {
                        list.add(item)
                    }
                }
                it.copy(selected = list)
            }

            else -> {
                // The channel is appended without checking for an existing entry, so [a, b] plus b
                // gives [a, b, b].
                it.copy(selected = channels + channel)
            }
        }
    }
}
