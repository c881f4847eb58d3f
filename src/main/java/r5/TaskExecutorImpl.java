/*
 * Wraps a supplied ExecutorService in a LocaleAccess, which the inherited execute method sends
 * commands to, and builds an ExecutorDispatcher over that same wrapper. It also keeps a Handler on
 * the main looper and an ExecutorLambda tied to this instance.
 */
package r5;

import Es.ExecutorDispatcher;

import M4.LocaleAccess;

import St.ExecutorLambda;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class TaskExecutorImpl implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorLambda mainRunner = new ExecutorLambda(this, 2);
    public final LocaleAccess executor;
    public final ExecutorDispatcher dispatcher;

    public TaskExecutorImpl(ExecutorService executor) {
        this.executor = new LocaleAccess(executor);
        // The dispatcher is built from this.executor, so this line has to come after that field is
        // assigned.
        this.dispatcher = new ExecutorDispatcher(this.executor);
    }
}
