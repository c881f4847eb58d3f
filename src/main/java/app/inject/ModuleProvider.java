/*
 * Supplies the default coroutine dispatcher through a static accessor: it returns the shared
 * DefaultDispatcher instance after passing it through a non-null check.
 */
package app.inject;

import checks.ColumnIndexes;
import app.coroutines2.CoroutineDispatcher;
import app.coroutines2.DispatcherHolder;
import scheduling.DefaultDispatcher;
import scheduling.SchedulerDispatcher;
import app.di.scope.Provider;

public abstract class ModuleProvider implements Provider {
    /**
     * The result is always DefaultDispatcher.INSTANCE.
     */
    public static CoroutineDispatcher getDefaultProvider() {
        final SchedulerDispatcher scheduler = DispatcherHolder.scheduler;
        final DefaultDispatcher b = DefaultDispatcher.INSTANCE;
        ColumnIndexes.checkNotNull(b);
        return b;
    }
}
