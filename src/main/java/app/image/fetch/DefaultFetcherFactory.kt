package app.image.fetch

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/** The default [Fetcher.Factory] implementation.
 *
 * Types natively supported by this fetcher:
 * * [Uri]:
 *
 * * `content://` and `android.resource://`.
 * * Asset URIs.
 *
 * * [File]
 * * [Bitmap]
 * * [Drawable]
 * * [ByteBuffer]
 */
class DefaultFetcherFactory(
    // Selects which data type this factory handles.
    private val kind: Int
) : Fetcher.Factory<Any> {

    override fun create(
        data: Any,
        options: Oc.l
    ): Fetcher? {
        // kind decides how data is cast; passing data of another type throws ClassCastException
        // instead of returning null.
        return when (kind) {
            0 -> {
                val uri = data as Uri
                // Returning null lets another factory handle URIs this one rejects.
                if (!Sc.g_2.c(uri)) null else UriFetcher(uri, options, 0)
            }
            1 -> ImageDecoder2(data as Bitmap, options, 0)
            2 -> ImageDecoder2(data as ByteBuffer, options, 1)
            3 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_CONTENT) null else UriFetcher(uri, options, 1)
            }
            4 -> ImageDecoder2(data as Drawable, options, 2)
            5 -> FileFetcher(data as File)
            else -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) null else ResourceFetcher(uri, options)
            }
        }
    }
}
