/*
 * Shares a batch of gallery images in one ACTION_SEND_MULTIPLE intent, started through the given
 * activity result launcher. The failure flag and the bitmap list belong to the caller and are only
 * written here. share neither resets the flag nor clears the list, so whatever they already hold
 * counts toward this run. The work runs in three stages: decode every file, turn each bitmap into
 * a URI, then launch.
 */
package app.gallery

import co.landero.luzia.R
import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import app.image.ImageShareHelper
import app.image2.ImagineImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareImagesAction(
    private val imageItems: ArrayList<ImagineImage>,
    private val decodeFailed: Ref.BooleanRef,
    private val bitmaps: ArrayList<Bitmap>,
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context
) {

    /**
     * Every item is decoded before anything is shared. A single failed decode cancels the whole
     * share with one toast, so a partial set is never sent. The plural message is used when more
     * than one item was requested. Decoding and saving run on the IO dispatcher; the toasts and
     * the share stay on the caller's.
     */
    suspend fun share() {
        // The loop does not stop at a failure, so every file is still decoded and each good bitmap
        // is still added to bitmaps.
        for (item in imageItems) {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(item.file?.path) }
            if (bitmap == null) {
                decodeFailed.element = true
            } else {
                bitmaps.add(bitmap)
            }
        }

        if (decodeFailed.element) {
            Toast.makeText(
                context,
                if (imageItems.size > 1) context.getString(R.string.error_decode_bitmaps) else context.getString(
                    R.string.error_decode_bitmap
                ),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "image/*"
            }

            // From Android 10 on, each bitmap is saved by ImageShareHelper with its position as
            // the index. Older versions insert it into MediaStore with an empty title and no
            // description, then parse the returned string as a URI.
            val uris = bitmaps.mapIndexed { index, bitmap ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    withContext(Dispatchers.IO) { ImageShareHelper.saveBitmapForSharing(context, bitmap, index) }
                } else {
                    Uri.parse(
                        withContext(Dispatchers.IO) { MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            bitmap, "", null
                        ) }
                    )
                }
            }

            // With no decode failure, this list is empty only when bitmaps is empty, for example
            // after an empty selection, and that case still ends with the decode error toast.
            if (uris.isNotEmpty()) {
                shareIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    ArrayList(uris)
                )

                try {
                    launcher.launch(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    // A missing share target reports the same decode message as a failed decode.
                    Toast.makeText(
                        context,
                        if (imageItems.size > 1) context.getString(R.string.error_decode_bitmaps) else context.getString(
                            R.string.error_decode_bitmap
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    context,
                    if (imageItems.size > 1) context.getString(R.string.error_decode_bitmaps) else context.getString(
                        R.string.error_decode_bitmap
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
