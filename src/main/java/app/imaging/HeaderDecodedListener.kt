/*
 * Configures an ImageDecoder once it has read an image's header, using the fetcher's options. It
 * stores the decoder in the shared holder and, when the requested size differs, sets a scaled
 * target size. It also sets the allocator, memory policy, color space and premultiplication. The
 * shared downscaled flag tells the caller whether the chosen scale shrank the image.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import app.callbacks.PlatformCallHelper
import app.swipe2.FlowDebouncer
import kotlin.jvm.internal.Ref
import sizing.Size2
import ui.compose.ComposeUtils

internal class HeaderDecodedListener(
    private val decoderHolder: Ref.ObjectRef<ImageDecoder?>,
    private val fetcher: PlaybackMonitor,
    private val downscaled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(element: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoderHolder.element = element
        val width = info.size.width
        val height = info.size.height
        val request = fetcher.options
        // Size2.DEFAULT keeps the image's own dimension; otherwise the request dimension is
        // resolved with request.e.
        val widthValue = if (request.d == Size2.DEFAULT) {
            width
        } else {
            FlowDebouncer.resolveOrdinalValue(request.d.width, request.e)
        }
        val heightValue = if (request.d == Size2.DEFAULT) {
            height
        } else {
            FlowDebouncer.resolveOrdinalValue(request.d.height, request.e)
        }
        // Non-positive header sizes or an exact size match skip resizing and leave downscaled
        // untouched.
        if ((width > 0 && height > 0) && (width != widthValue || height != heightValue)) {
            val scaleFactor = SqlStatementFactory.T(width, height, widthValue, heightValue, request.e)
            downscaled.element = scaleFactor < 1.0
            // A factor below 1.0 always resizes; an upscale happens only when options.f is false.
            if (downscaled.element || !fetcher.options.f) {
                element.setTargetSize(nr.c_2.a(width * scaleFactor), nr.c_2.a(scaleFactor * height))
            }
        }
        // Hardware allocation only for a HARDWARE bitmap config; every other config uses software.
        element.setAllocator(if (request.b == Bitmap.Config.HARDWARE) ImageDecoder.ALLOCATOR_HARDWARE else ImageDecoder.ALLOCATOR_SOFTWARE)
        element.setMemorySizePolicy(if (request.g) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT)
        request.c?.let { element.setTargetColorSpace(it) }
        element.setUnpremultipliedRequired(!request.h)
        val animatedTransformation = request.l_2.a["coil#animated_transformation"]
        ComposeUtils.p(animatedTransformation)
        PlatformCallHelper.disablePostProcessor(element)
    }
}
