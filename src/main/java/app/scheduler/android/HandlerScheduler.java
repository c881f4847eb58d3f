/*
 * Scheduler that runs work on the thread of a given Android Handler. `createWorker` hands out
 * workers that share this handler. `scheduleDirect` wraps the task in a `HandlerRunnable` and
 * posts it with a zero delay, so it runs at the handler's next turn. The returned wrapper cancels
 * the post if it is disposed before running.
 */
package app.scheduler.android;

import rx.Scheduler;
import rx.Worker;

import disposables.Disposable;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        HandlerRunnable handlerRunnable = new HandlerRunnable(handler, runnable);
        // Converting zero nanoseconds gives 0 ms, so the post is immediate.
        this.handler.postDelayed(handlerRunnable, unit.toMillis(0L));
        return handlerRunnable;
    }
}
