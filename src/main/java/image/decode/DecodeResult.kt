package image.decode

import widget.Renderable

/**
 * A decoded image and whether it was sampled while decoding.
 *
 * @param image The decoded image.
 * @param isSampled Whether the source was downsampled during decode.
 */
public data class DecodeResult(
    public val image: Renderable,
    public val isSampled: Boolean,
)
