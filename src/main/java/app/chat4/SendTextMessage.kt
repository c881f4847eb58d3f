/*
 * Chat event carrying message text and an optional image URI.
 */
package app.chat4

import android.net.Uri

data class SendTextMessage(
    val text: String,
    val imageUri: Uri?
) : ChatEvent
