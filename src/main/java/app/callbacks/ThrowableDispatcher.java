package app.callbacks;

import com.braze.Braze;
import com.braze.managers.m;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code Throwable}. {@code kind} selects the call that
 * produces the result.
 */
public final class ThrowableDispatcher implements Function0 {
    /**
     * The throwable is stored as given and passed to whichever call the kind selects.
     */
    public final Throwable throwable;
    public final int kind;

    public ThrowableDispatcher(Throwable throwable, int kind) {
        this.kind = kind;
        this.throwable = throwable;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is explicit. Every other value goes to the default call.
        switch (kind) {
            case 0: return m.b(throwable);
            default: return Braze.t(throwable);
        }
    }
}
