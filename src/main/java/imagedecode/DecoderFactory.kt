/*
 * Picks a decoder by the mode in type. Mode 0 accepts buffered bytes that start with either of two
 * image header signatures. Mode 1 accepts an SVG MIME type, or bytes that start with the SVG
 * signature and contain its marker in the first 1024 bytes. Any other mode accepts MIME types
 * starting with "video/". A branch returns null when the input does not match.
 */
package imagedecode

import app.media.VideoDecoder
import image.decode.Decoder
import image.fetch.SourceInput
import app.image3.RenderOptions
import image.svg.SvgSignature

internal class DecoderFactory constructor(private val type: Int) : image.decode.DecoderFactory {
    /**
     * Selects mode 1 whatever Boolean is passed.
     */
    constructor(bool:Boolean) : this(1)
    override fun create(sourceInput: SourceInput, options: RenderOptions): Decoder? = when (type) {
        0 -> {
            val source = sourceInput.source.getBufferedSource()
            when {
                source.rangeEquals(0, ImageHeaders.secondary) ||
                    source.rangeEquals(0, ImageHeaders.primary) ->
                    ImageSourceDecoder(sourceInput.source, options, 0)
                else -> null
            }
        }
        1 -> {
            val isSvgMimeType = sourceInput.mimeType == "image/svg+xml"
            // A MIME match short-circuits, so no bytes are read. Otherwise both the leading bytes
            // and the marker within the 1024-byte window must match.
            if (isSvgMimeType || sourceInput.source.getBufferedSource().let { source ->
                    source.rangeEquals(0, SvgSignature.leadingBytes) &&
                        source.indexOf(SvgSignature.marker, 0, 1024L) != -1L
                }
            ) {
                ImageSourceDecoder(sourceInput.source, options, 1)
            } else {
                null
            }
        }
        else -> {
            if (sourceInput.mimeType?.startsWith("video/") == true) VideoDecoder(sourceInput.source, options)
            else null
        }
    }
}
