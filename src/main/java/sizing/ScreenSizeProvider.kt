/*
 * Derives a square size from the display's pixel metrics; two providers are equal when they wrap
 * the same Context.
 */
package sizing

import android.content.Context

class ScreenSizeProvider(private val context: Context) : SizeProvider {
    // Square size using the larger of the display's width and height.
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // A 1080×2400 display gives 2400, so the size is 2400 by 2400 pixels.
        val maxCrop = maxOf(width, height)
        val maxSizeDimension = PixelDimension(maxCrop)
        return Size(maxSizeDimension, maxSizeDimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
