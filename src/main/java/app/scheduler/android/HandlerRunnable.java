/*
 * Wraps a runnable posted to an Android Handler. Any throwable from the wrapped task is handed to
 * `kj.A0_2.onError` instead of escaping to the looper. Disposing removes this wrapper from the
 * handler's queue.
 */
package app.scheduler.android;

import android.os.Handler;

import disposables.Disposable;

public final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.delegate = runnable;
    }

    @Override
    public final void dispose() {
        // Only pending posts of this exact wrapper are removed; a run that has already started is
        // not interrupted.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } catch (Throwable th) {
            kj.A0_2.onError(th);
        }
    }
}
