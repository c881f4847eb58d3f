// Stand-in for Stream Chat's DefaultUserIconBuilder (not served by any registry): the sender icon of a
// chat notification, the user's image loaded and cropped round (null without an image).
package io.getstream.chat.android.client.notifications.handler

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.IconCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import io.getstream.chat.android.models.User

class DefaultUserIconBuilder(private val context: Context) : UserIconBuilder {
    override suspend fun buildIcon(user: User): IconCompat? {
        if (user.image.isBlank()) return null
        val request = ImageRequest.Builder(context)
            .data(user.image)
            .transformations(CircleCropTransformation())
            .allowHardware(false)
            .build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return null
        return IconCompat.createWithBitmap(bitmap)
    }
}
