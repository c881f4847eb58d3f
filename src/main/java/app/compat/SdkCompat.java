/*
 * Static helpers that each forward a single call to an Android platform API. They cover SDK
 * extension version lookups, building window insets and insets animations, system bar appearance,
 * and haptic composition. Because the class is abstract and every method is static, callers reach
 * these APIs through plain static calls. None of the helpers checks the API level, so callers must
 * only use them where the platform class they touch exists.
 */
package app.compat;

import android.graphics.Insets;
import android.os.VibrationEffect;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class SdkCompat {

    public static int getExtensionVersion31() {
        // The id is passed as is to SdkExtensions.getExtensionVersion, and its result is returned
        // unchanged.
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        // Writes into the caller's builder and returns nothing, so the caller keeps building on
        // the same builder.
        builder.setInsets(type, insets);
    }

    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask,
            Interpolator interpolator,
            long durationMs
    ) {
        // Wraps the constructor so callers get a new animation object from a static call.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(
            Insets lowerBound,
            Insets upperBound
    ) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static VibrationEffect.Composition addPrimitive(VibrationEffect.Composition composition) {
        // Appends one click primitive at full scale 1f, using the overload without a delay
        // argument. It returns what addPrimitive returns, so calls can be chained on the same
        // composition.
        return composition.addPrimitive(
                VibrationEffect.Composition.PRIMITIVE_CLICK,
                1f /* scale */
        );
    }

    public static void noOp() {
    }
}
