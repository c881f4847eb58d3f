/*
 * Configures a platform ImageDecoder once the image header is known, for one of two decoder kinds
 * chosen by listenerId. Both paths derive a target size from the header size and the owning
 * decoder's options. They shrink the output, or resize it in exact mode, and record sampling in
 * the shared isSampled reference for the caller. They then set the allocator, memory policy and
 * color space from the same options. Only id 0 adds a partial-image listener and an
 * unpremultiplied setting, while other ids do the animated-decoder setup.
 */
package image.decode

import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.util.Size
import androidx.annotation.RequiresApi
import app.chat3.PollOptionRow
import app.image3.ImageOptionKeys
import app.image3.RenderDefaults
import app.callbacks.PlatformCallHelper
import chat.ui.DateRange
import imagedecode.AnimatedDrawableDecoder
import imagedecode.AnimatedImageOptions
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import widget.ProgressSnapshot

/**
 * Reads the header size of the incoming image and applies the owning
 * decoder's options to the [ImageDecoder], including the target size.
 *
 * Records in [isSampled] whether the computed scale is below 1.
 */
class HeaderDecodedListener(
    private val sourceDecoder: Decoder,
    val isSampled: Ref.BooleanRef,
    val listenerId: Int,
) : ImageDecoder.OnHeaderDecodedListener {

    @RequiresApi(api = 28)
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        // Id 0 expects a DecoderState source decoder, and any other id expects an
        // AnimatedDrawableDecoder; a mismatched cast throws.
        when (listenerId) {
            0 -> {
                val size: Size = info.size
                val width: Int = size.width
                val height: Int = size.height
                val options: ImageOptions = (sourceDecoder as DecoderState).options
                val maxSize = ProgressSnapshot.get(options, RenderDefaults.cacheSizeDefault) as Size2
                // packed target size: width in the high 32 bits, height in the low 32 bits
                val target: Long = DateRange.compute(width, height, options.size, options.scale, maxSize)
                // For example, a target of (500L shl 32) or 300L unpacks to width 500 and height
                // 300.
                val targetWidth = (target shr 32).toInt()
                val targetHeight = (target and 0xffffffffL).toInt()
                // Skipped for non-positive header sizes or when the image already matches the
                // target, which leaves isSampled untouched and the decoder at full size.
                if ((width > 0 && height > 0) && (width != targetWidth || height != targetHeight)) {
                    val ratio: Double =
                        DateRange.ratio(width, height, targetWidth, targetHeight, options.scale)
                    val sampled = ratio < 1.0
                    isSampled.element = sampled
                    // Downscaling always applies, and upscaling applies only in EXACT mode. For
                    // example, 4000x3000 with ratio 0.25 decodes at 1000x750, while ratio 1.5 in
                    // another mode stays at 4000x3000.
                    if (sampled || options.mode == SizeMode.EXACT) {
                        decoder.setTargetSize((width * ratio).roundToInt(), (ratio * height).roundToInt())
                    }
                }
                decoder.setOnPartialImageListener(PartialImageListener())
                // Hardware allocation is used only when the requested bitmap config is a hardware
                // one; otherwise software.
                decoder.setAllocator(
                    if (PollOptionRow.isHardware(ImageOptionKeys.getBitmapConfig(options)))
                        ImageDecoder.ALLOCATOR_HARDWARE
                    else
                        ImageDecoder.ALLOCATOR_SOFTWARE
                )
                // LOW_RAM is chosen when the hardwareDisallowed option is true; the cast requires
                // that option to hold a non-null Boolean.
                decoder.setMemorySizePolicy(
                    if (!(ProgressSnapshot.get(options, ImageOptionKeys.hardwareDisallowed) as Boolean))
                        ImageDecoder.MEMORY_POLICY_DEFAULT
                    else
                        ImageDecoder.MEMORY_POLICY_LOW_RAM
                )
                (ProgressSnapshot.get(options, ImageOptionKeys.colorSpaceKey) as ColorSpace?)?.let { colorSpace ->
                    decoder.setTargetColorSpace(colorSpace)
                }
                // Unpremultiplied pixels are required exactly when the trueDefault option is
                // false.
                decoder.setUnpremultipliedRequired(
                    !(ProgressSnapshot.get(options, ImageOptionKeys.trueDefault) as Boolean)
                )
            }

            else -> {
                // Same sizing as id 0, applied to the animated decoder's options.
                val size: Size = info.size
                val width: Int = size.width
                val height: Int = size.height
                val options: ImageOptions =
                    (sourceDecoder as AnimatedDrawableDecoder).options
                val maxSize = ProgressSnapshot.get(options, RenderDefaults.cacheSizeDefault) as Size2
                // packed target size: width in the high 32 bits, height in the low 32 bits
                val target: Long = DateRange.compute(width, height, options.size, options.scale, maxSize)
                val targetWidth = (target shr 32).toInt()
                val targetHeight = (target and 0xffffffffL).toInt()
                if ((width > 0 && height > 0) && (width != targetWidth || height != targetHeight)) {
                    val ratio: Double =
                        DateRange.ratio(width, height, targetWidth, targetHeight, options.scale)
                    val sampled = ratio < 1.0
                    isSampled.element = sampled
                    // Same rule as above: resize when sampled or in EXACT mode.
                    if (sampled || options.mode == SizeMode.EXACT) {
                        decoder.setTargetSize((width * ratio).roundToInt(), (ratio * height).roundToInt())
                    }
                }
                decoder.setAllocator(
                    if (PollOptionRow.isHardware(ImageOptionKeys.getBitmapConfig(options)))
                        ImageDecoder.ALLOCATOR_HARDWARE
                    else
                        ImageDecoder.ALLOCATOR_SOFTWARE
                )
                decoder.setMemorySizePolicy(
                    if (!(ProgressSnapshot.get(options, ImageOptionKeys.hardwareDisallowed) as Boolean))
                        ImageDecoder.MEMORY_POLICY_DEFAULT
                    else
                        ImageDecoder.MEMORY_POLICY_LOW_RAM
                )
                (ProgressSnapshot.get(options, ImageOptionKeys.colorSpaceKey) as ColorSpace?)?.let { colorSpace ->
                    decoder.setTargetColorSpace(colorSpace)
                }
                if (ProgressSnapshot.get(options, AnimatedImageOptions.allowAnimated) != null) {
                    throw ClassCastException()
                }
                // Runs after all settings above and hands the decoder to
                // PlatformCallHelper.disablePostProcessor.
                PlatformCallHelper.disablePostProcessor(decoder)
            }
        }
    }
}
