package app.callbacks;

import com.braze.managers.m;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code m} manager. {@code kind} selects the call that
 * produces the result.
 */
public final class ManagerArgDispatcher implements Function0 {
    /**
     * The manager is passed unchanged to the selected static call.
     */
    public final m manager;
    public final int kind;

    public ManagerArgDispatcher(m manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and kind 1 are explicit. Every other value runs the default call.
        switch (kind) {
            case 0: return m.c(manager);
            case 1: return m.a(manager);
            default: return m.b(manager);
        }
    }
}
