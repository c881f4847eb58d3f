/*
 * Exposes the main-thread scheduler, taken from `MainLooperHolder` the first time this class
 * initializes. A null scheduler raises a NullPointerException, and any throwable is passed to
 * `Jk.c_2.propagate`. The `throw null` after it is only reached if that call returns normally.
 */
package app.scheduler.android;

public abstract class MainThreadScheduler {
    public static final HandlerScheduler MAIN_THREAD;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainLooperHolder.MAIN_THREAD_SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable throwable) {
            Jk.c_2.propagate(throwable);
            throw null;
        }
        MAIN_THREAD = scheduler;
    }
}
