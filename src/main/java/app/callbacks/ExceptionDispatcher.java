package app.callbacks;

import com.braze.communication.dust.c_2;
import com.braze.managers.a_2;
import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to an {@link Exception}. {@code kind} selects the call that
 * produces the result.
 */
public final class ExceptionDispatcher implements Function0 {
    /**
     * The exception is passed unchanged to the selected call.
     */
    public final Exception exception;
    public final int kind;

    public ExceptionDispatcher(Exception exception, int kind) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit. Every other value goes to the default call.
        switch (kind) {
            case 0: return a_2.a(exception);
            case 1: return BrazeImageUtils.m(exception);
            default: return c_2.a(exception);
        }
    }
}
