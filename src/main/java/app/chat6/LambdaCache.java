package app.chat6;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Two shared composable instances, one per DayKey, built once at class load.
 */
public abstract class LambdaCache {
    public static final ComposableLambda activeLambda;
    public static final ComposableLambda normalLambda;

    static {
        DayKey dayKey = DayKey.NORMAL;
        // Each block is keyed by its own fixed number; keep the pairing intact.
        normalLambda = new ComposableLambdaImpl(-463224622, false, dayKey);
        DayKey dayKey2 = DayKey.ACTIVE;
        activeLambda = new ComposableLambdaImpl(-290614795, false, dayKey2);
    }
}
