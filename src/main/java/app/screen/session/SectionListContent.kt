/*
 * Fills a LazyListScope for the share screen from a ShareChannelState. Kind 0 lists the state's
 * members through LazyItemRenderer. Any other kind adds a loading item, grouped search results,
 * the plain chat list or an empty item, based on isLoading, the query and the groups and shared
 * lists. Row bodies come from ShareChannelItem, whose kind selects the row variant for each
 * section.
 */
package app.screen.session

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ui5.ChatComposeLambda
import app.collections.IndexedItemLambda
import app.ui.compose.ListIndexLambda
import app.navigation6.LazyItemRenderer

class SectionListContent(
    val state: ShareChannelState,
    val onSelect: Function1<*, *>,
    val kind: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        when (kind) {
            0 -> {
                val channels = state.members
                val size = channels.size
                val keys = IndexedItemLambda(28, NoOpLambda.noopFirst, channels)
                val renderer = LazyItemRenderer(channels, onSelect, 2)
                val content = b1.e_2(renderer, true, -632812321)
                // With null in the key slot of LazyListScope.items, rows are identified by
                // position; the lambda named keys fills the content-type slot.
                lazyRow.items(size, null, keys, content)
            }

            else -> {
                // Loading takes priority: while isLoading is true, only the loading item is added.
                if (state.isLoading) {
                    LazyListScope.b(lazyRow, ShareListItems.loading)
                } else {
                    val length = state.query.length
                    val channelsList = state.shared
                    // A non-empty query shows the search sections; an empty query shows the full
                    // shared list.
                    if (length > 0) {
                        if (state.isLoading) {
                            LazyListScope.b(lazyRow, ShareListItems.searching)
                        } else {
                            val group = state.groups
                            // The noResults item appears only when both result lists are empty.
                            // For example, a query with two groups and no shared channels gives a
                            // header plus two group rows and no results header.
                            if (group.isEmpty() && channelsList.isEmpty()) {
                                LazyListScope.b(lazyRow, ShareListItems.noResults)
                            } else {
                                if (group.isNotEmpty()) {
                                    val header = ChatComposeLambda(state, 19)
                                    LazyListScope.b(lazyRow, b1.e_2(header, true, 817184554))
                                    val size = group.size
                                    val keys = ListIndexLambda(6, group)
                                    // Groups use ShareChannelItem kind 1, search results kind 2,
                                    // and the unfiltered list kind 0.
                                    val item = ShareChannelItem(group, state, onSelect, 1)
                                    val content = b1.e_2(item, true, -1091073711)
                                    lazyRow.items(size, null, keys, content)
                                }
                                if (channelsList.isNotEmpty()) {
                                    LazyListScope.b(lazyRow, ShareListItems.resultsHeader)
                                    val size = channelsList.size
                                    val keys = ListIndexLambda(7, channelsList)
                                    val item = ShareChannelItem(channelsList, state, onSelect, 2)
                                    val content = b1.e_2(item, true, -1091073711)
                                    lazyRow.items(size, null, keys, content)
                                }
                            }
                        }
                    } else if (channelsList.isNotEmpty()) {
                        LazyListScope.b(lazyRow, ShareListItems.chatsHeader)
                        val size = channelsList.size
                        val keys = IndexedItemLambda(29, NoOpLambda.noopSecond, channelsList)
                        val item = ShareChannelItem(channelsList, state, onSelect, 0)
                        val content = b1.e_2(item, true, -632812321)
                        lazyRow.items(size, null, keys, content)
                    } else {
                        LazyListScope.b(lazyRow, ShareListItems.noChats)
                    }
                }
            }
        }
    }

}
