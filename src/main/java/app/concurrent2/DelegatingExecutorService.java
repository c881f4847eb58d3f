/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface. Every method, including
 * toString, passes its arguments to the delegate and returns its result unchanged, so submission,
 * invocation, shutdown and termination all act directly on that one pool. The wrapper keeps no
 * state of its own beyond the delegate reference.
 */
package app.concurrent2;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds converted to milliseconds, so the value is 10000.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public final ThreadPoolExecutor delegate;
    public static volatile int counter = 0;

    public boolean awaitTermination(long timeout, TimeUnit unit)
        throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    public void execute(Runnable command) {
        delegate.execute(command);
    }

    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    public void shutdown() {
        delegate.shutdown();
    }

    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    public String toString() {
        return delegate.toString();
    }

    /**
     * Raw Collection and List types are used here and in the other invoke and submit overloads, so
     * element types are not checked at compile time.
     */
    public List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    public Future submit(Runnable task) {
        return delegate.submit(task);
    }

    public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    public Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    public Future submit(Callable task) {
        return delegate.submit(task);
    }

    /**
     * The pool is stored as given; if it is null, each forwarding method throws a
     * NullPointerException on first use.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }
}
