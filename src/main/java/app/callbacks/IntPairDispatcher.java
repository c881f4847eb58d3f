/*
 * Binds two ints and passes them, always in the order value then second, to one of seven static
 * calls picked by kind when invoke runs; nothing is cached, so each invoke repeats the call.
 */
package app.callbacks;

import com.braze.managers.l0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a pair of ints. {@code kind} selects the call that
 * produces the result.
 */
public final class IntPairDispatcher implements Function0 {
    public final int value;
    public final int second;
    public final int kind;

    public IntPairDispatcher(int value, int second, int kind) {
        this.kind = kind;
        this.value = value;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 are explicit; 6 and every other value, including negatives, take the open$2
        // wrapper call.
        switch (kind) {
            case 0: return l0_2.a(value, second);
            case 1: return com.braze.requests.util.d_2.b(value, second);
            // Kinds 2 to 4 all go to BrazeImageUtils with the same two ints.
            case 2: return BrazeImageUtils.v(value, second);
            case 3: return BrazeImageUtils.g(value, second);
            case 4: return BrazeImageUtils.h(value, second);
            case 5: return ContentCardAdapter.d(value, second);
            default: return DefaultInAppMessageViewWrapper$open$2.a(value, second);
        }
    }
}
