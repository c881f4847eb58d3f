/*
 * Computes a progress value on demand: a nonzero $conversationRoute$inlined hands duration and
 * position to c_2.a, while zero returns position divided by duration as a float.
 */
package app.audio;

import kotlin.jvm.functions.Function0;

public final class ProgressFraction implements Function0 {
    public final int $conversationRoute$inlined;
    public final long $durationMs$inlined;
    public final long $positionMs$inlined;

    public ProgressFraction(long durationMs, long positionMs, int i) {
        this.$conversationRoute$inlined = i;
        this.$durationMs$inlined = durationMs;
        this.$positionMs$inlined = positionMs;
    }

    @Override
    public final Object invoke() {
        if (this.$conversationRoute$inlined != 0) {
            return com.braze.triggers.managers.c_2.a(this.$durationMs$inlined, this.$positionMs$inlined);
        }
        long durationMs = this.$durationMs$inlined;
        // A duration of 0 or less yields 0 instead of dividing; there is no clamping, so 30000 of
        // 120000 gives 0.25 and 150000 of 120000 gives 1.25.
        return durationMs > 0 ? ((float) this.$positionMs$inlined) / ((float) durationMs) : 0.0f;
    }
}
