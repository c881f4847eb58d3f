/*
 * Coroutine scope subclass that adds nothing and only passes the context to its parent.
 */
package ui.painter;

import kotlin.coroutines.CoroutineContext;

public final class ScopedCoroutineContext extends ScopeCoroutine {
    public ScopedCoroutineContext(final CoroutineContext context) {
        super(context);
    }
}
