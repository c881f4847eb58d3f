/*
 * Bundles the sort order, channel offset and limit, and per-channel message and member limits for
 * one query.
 */
package app.chat.query

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.querysort.QuerySorter

internal data class QueryChannelsPaginationRequest(
    val sort: QuerySorter<Channel>,
    val channelOffset: Int,
    val channelLimit: Int,
    val messageLimit: Int,
    val memberLimit: Int,
)
