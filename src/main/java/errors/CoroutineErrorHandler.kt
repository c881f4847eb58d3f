/*
 * Provides a coroutine exception handler that only logs uncaught failures.
 */
package errors

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler of the application's coroutine scope: an uncaught failure of a launched
 * coroutine is logged and does not crash the process; with the scope's SupervisorJob the other
 * coroutines keep running.
 */
class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The coroutine machinery finds this handler by its key, so the key given must be
     * CoroutineExceptionHandler.Key. The log line names the failing coroutine's context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("CoroutineErrorHandler", "Uncaught exception in $context", exception)
    }
}
