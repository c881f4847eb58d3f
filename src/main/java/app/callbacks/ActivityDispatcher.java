package app.callbacks;

import android.app.Activity;

import com.braze.managers.m;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to an {@code Activity}. {@code kind} selects the call that
 * produces the result.
 */
public final class ActivityDispatcher implements Function0 {
    /**
     * The activity reference is held for as long as this callback is reachable.
     */
    public final Activity activity;
    public final int kind;

    public ActivityDispatcher(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is explicit. Every nonzero value, positive or negative, runs the default
        // call.
        switch (kind) {
            case 0: return m.b(activity);
            default: return m.d(activity);
        }
    }
}
