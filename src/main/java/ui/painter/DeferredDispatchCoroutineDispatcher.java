/*
 * Coroutine dispatcher whose dispatch, dispatchYield, isDispatchNeeded and limitedParallelism each
 * forward to the dispatcher that resolveDelegate picks at the moment of the call. The flag c
 * starts at 1, so the shared holder dispatcher receives all work until something lowers the flag
 * through the public UPDATER; only then does the constructor's delegate take over. No code in this
 * class changes c, and no per-call state is kept.
 */
package ui.painter;

import app.coroutines2.CoroutineDispatcher;
import app.coroutines2.DispatcherHolder;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

// While the flag is 1, work goes to the holder's dispatcher; otherwise to the delegate.
public final class DeferredDispatchCoroutineDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher delegate;
    // Looked up by name through UPDATER.
    public volatile int c;

    /**
     * Reads through this updater are volatile, so a flag change made on another thread is seen by
     * the next call to resolveDelegate.
     */
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatchCoroutineDispatcher.class, "c");

    public DeferredDispatchCoroutineDispatcher(final CoroutineDispatcher coroutineDispatcher) {
        this.delegate = coroutineDispatcher;
        this.c = 1;
    }

    @Override
    public final void dispatch(final CoroutineContext context, final Runnable runnable) {
        resolveDelegate().dispatch(context, runnable);
    }

    @Override
    public final void dispatchYield(final CoroutineContext context, final Runnable runnable) {
        resolveDelegate().dispatchYield(context, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(final CoroutineContext context) {
        return resolveDelegate().isDispatchNeeded(context);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(final int n) {
        // The limited view is built on whichever dispatcher is selected now and keeps that
        // dispatcher after later flag changes.
        return resolveDelegate().limitedParallelism(n);
    }

    public final CoroutineDispatcher resolveDelegate() {
        // Any value other than 1, 0 included, selects the delegate.
        if (UPDATER.get(this) == 1) {
            return DispatcherHolder.dispatcher;
        } else {
            return delegate;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("DeferredDispatchCoroutineDispatcher");
        // Only the delegate is shown; the flag's current value is not part of the text.
        return builder.append("(delegate=" + delegate + ")").toString();
    }
}
