/*
 * Supplies a default execute that casts the object to TaskExecutorImpl and hands each command to
 * its executor.
 */
package r5;

public interface TaskExecutor {
    default void execute(Runnable command) {
        ((TaskExecutorImpl) this).executor.execute(command);
    }
}
