// Stand-in for Stream Chat's StreamCoilUserIconBuilder (not served by any registry): loads the user's
// image with Coil and crops it round for the notification.
package io.getstream.chat.android.ui.common.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.IconCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import io.getstream.chat.android.client.notifications.handler.UserIconBuilder
import io.getstream.chat.android.models.User

class StreamCoilUserIconBuilder(private val context: Context) : UserIconBuilder {
    override suspend fun buildIcon(user: User): IconCompat? {
        if (user.image.isBlank()) return null
        val request = ImageRequest.Builder(context)
            .data(user.image)
            .transformations(CircleCropTransformation())
            .allowHardware(false)
            .build()
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        val bitmap: Bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return null
        return IconCompat.createWithBitmap(bitmap)
    }
}
