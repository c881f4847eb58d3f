/*
 * Static helpers that each make a single call on an Android graphics or text object; these classes
 * exist only from API level 28.
 */
package app.callbacks;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.text.PrecomputedText;

/**
 * Static wrappers around single Android platform calls.
 */
public abstract class PlatformCallHelper {
    public static void disablePostProcessor(ImageDecoder decoder) {
        // Passing null removes any post-processor from the decoder.
        decoder.setPostProcessor(null);
    }

    public static void repeatForever(AnimatedImageDrawable drawable) {
        // REPEAT_INFINITE makes the animation loop without end.
        drawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
