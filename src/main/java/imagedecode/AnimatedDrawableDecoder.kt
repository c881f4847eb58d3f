/*
 * Decodes a file source into a drawable and returns it with a flag saying whether the source was
 * sampled. decodeSuspend runs the blocking decode so cancellation can interrupt it, then passes
 * the result to applyAnimationOptions. Animated drawables there get their repeat count and
 * start/end callbacks from the render options, then a scale wrapper. Other drawables come back
 * unchanged.
 */
package imagedecode

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import image.core.getExtra
import image.core.toImage
import image.decode.Decoder
import image.decode.DecodeResult
import image.decode.FileSourceHandle
import image.drawable.DrawableWrapper
import app.image3.RenderOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

internal class AnimatedDrawableDecoder(
    private val source: FileSourceHandle,
    private val options: RenderOptions,
    private val allowAnimated: Boolean,
) : Decoder {

    override suspend fun decodeSuspend(): DecodeResult {
        var isSampled = false
        // runInterruptible lets coroutine cancellation interrupt the blocking decode. The callback
        // sets isSampled during the decode, so it is read only after the decode returns.
        val drawable: Drawable = runInterruptible {
            source.decodeDrawable(options) { sampled -> isSampled = sampled }
        }
        val animatable =
            applyAnimationOptions(drawable)
        return DecodeResult(
            drawable = animatable.toImage(),
            isSampled = isSampled,
        )
    }

    private suspend fun applyAnimationOptions(drawable: Drawable): Drawable {
        if (drawable !is AnimatedImageDrawable) return drawable

        val repeatCount = options.getExtra(repeatCountKey)
        // -2 leaves the drawable's own repeat count untouched
        if (repeatCount != -2) {
            drawable.repeatCount = repeatCount
        }

        val onStart = options.getExtra(animationStartKey)
        val onEnd = options.getExtra(animationEndKey)
        if (onStart != null || onEnd != null) {
            // The callback is registered on the main dispatcher. The immediate variant skips a
            // redispatch when the caller is already on main.
            withContext(Dispatchers.Main.immediate) {
                drawable.registerAnimationCallback(AnimationListener(drawable, onStart, onEnd))
            }
        }

        // Only animated drawables reach this line, so only they are wrapped with options.scale.
        return DrawableWrapper(drawable, options.scale)
    }
}
