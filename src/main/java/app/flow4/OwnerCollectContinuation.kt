/*
 * Suspending helper that hands the source and handler to this RetryAction's collect.
 */
package app.flow4

import app.coroutine.Source
import app.handler.Handler

internal suspend fun RetryAction.ownerCollect(source: Source, handler: Handler) {
    collect(source, handler)
}
