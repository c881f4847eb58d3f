/*
 * Runs submitted tasks one after another on a delegate executor by queuing them in an ArrayDeque
 * and handing the delegate a single QueueWorker. The queue's own monitor guards the queue,
 * runState and runSequence. runState starts at 1, becomes 2 when a wrapped task is queued and the
 * worker is dispatched, then becomes 3 if runSequence has not changed since that submit. In states
 * 3 and 4, new runnables are only appended and nothing is dispatched.
 */
package app.executor;

import tasks.QueuedTask;

import worker.QueueWorker;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/** Queues submitted tasks and hands them to the delegate executor through a single worker. */
public final class SequentialExecutor
  implements Executor
{
  public static final Logger logger;
  public final Executor delegate;
  public final ArrayDeque queue;
  public int runState;
  public long runSequence;
  public final QueueWorker workerRunnable;
  
  static {
      logger = Logger.getLogger(SequentialExecutor.class.getName());
  }
  
  public SequentialExecutor(Executor delegate) {
    ArrayDeque queue;
    
    queue = new ArrayDeque();
    this.queue = queue;
    // State 1, like 2, is a state in which execute wraps the task and dispatches the worker.
    this.runState = 1;
    this.runSequence = 0L;
    this.workerRunnable = new QueueWorker(this);
    this.delegate = Preconditions.checkNotNull(delegate);
  }
  
  @Override
  public final void execute(final Runnable runnable) {
    Preconditions.checkNotNull(runnable);
    long sequenceAtSubmit;
    QueuedTask task;
    synchronized (this.queue) {
      int state = this.runState;
      // Here the raw runnable is appended without a QueuedTask wrapper, and no new dispatch
      // happens.
      if (state == 4 || state == 3) {
        this.queue.add(runnable);
        return;
      }
      // Snapshot taken so the step after dispatch can tell whether runSequence changed in the
      // meantime.
      sequenceAtSubmit = this.runSequence;
      task = new QueuedTask(runnable, 1);
      this.queue.add(task);
      this.runState = 2;
    }
    try {
      this.delegate.execute(this.workerRunnable);
    } catch (RuntimeException | Error e) {
      synchronized (this.queue) {
        int state = this.runState;
        // A rejected submission is swallowed only if the task could be taken back out of the queue.
        boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(task);
        // Non-rejections are always rethrown; a rejection is rethrown when the task was removed
        // and swallowed when it stayed queued.
        if (!(e instanceof RejectedExecutionException) || removed) {
          throw e;
        }
        return;
      }
    }
    // The unlocked read is only a shortcut; the condition is checked again under the lock before
    // moving to state 3.
    if (this.runState == 2) {
      synchronized (this.queue) {
        if (this.runSequence == sequenceAtSubmit && this.runState == 2) {
          this.runState = 3;
        }
      }
    }
  }
  
  @Override
  public final String toString() {
    String s = "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    return s;
  }
}
