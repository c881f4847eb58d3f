/*
 * Value holder for one favorite message row, compared by all fields.
 */
package app.favorites

import app.resource.Resource as ImageUrl

data class FavoriteUiModel(
    val messageId: Long,
    val personalityUrl: ImageUrl?,
    val title: String,
    val text: String,
    val timeStamp: Long
)
