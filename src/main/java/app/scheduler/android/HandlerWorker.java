/*
 * Worker that posts tasks to an Android Handler and can cancel all of them at once. Each scheduled
 * task is wrapped in a `HandlerRunnable` and sent as a Message whose `obj` is this worker.
 * `dispose` sets the volatile flag and removes every message tagged with this worker. Tasks
 * scheduled after disposal get an empty disposable and are never posted.
 */
package app.scheduler.android;

import rx.Worker;

import disposables.Disposable;

import disposal.EmptyDisposable;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    // Always posts without delay; the given unit is not consulted.
    @Override
    public final Disposable a(Runnable runnable, TimeUnit timeUnit) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        boolean isDisposed = disposed;
        EmptyDisposable empty = EmptyDisposable.INSTANCE;
        if (isDisposed) {
            return empty;
        }
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
        Handler handler = this.handler;
        Message message = Message.obtain(handler, handlerRunnable);
        // Tagging the message with this worker lets `dispose` remove all of this worker's pending
        // tasks with one `removeCallbacksAndMessages(this)` call.
        message.obj = this;
        handler.sendMessageDelayed(message, unit.toMillis(0L));
        // The flag is checked again after sending. If `dispose` ran on another thread in between,
        // the just-sent task is removed here and an empty disposable is returned.
        if (!disposed) {
            return handlerRunnable;
        }
        handler.removeCallbacks(handlerRunnable);
        return empty;
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
