// Stand-in for Stream Chat's client request/response models (QueryChannelsRequest, UploadFileResponse;
// not served by any registry).
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.models.querysort.QuerySorter

data class QueryChannelsRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
    val querySort: QuerySorter<Channel> = QuerySortByField.descByName("last_updated"),
    val messageLimit: Int = 0,
    val memberLimit: Int = 1,
)

data class UploadFileResponse(
    val file: String,
    val thumbUrl: String? = null,
)
