/*
 * Acts as both the context element and the exception handler. Its key is
 * CoroutineExceptionHandler's, so adding it to a launch replaces any other handler in that
 * context, and uncaught failures go to the home view model's analytics.
 */
package app.launcher

import app.home.HomeViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Context element of the host view model's start jobs: a job that fails is reported as an error
 * to analytics instead of ending the app.
 */
class Launcher(private val viewModel: HomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only an Exception is passed on as the throwable; an Error is logged by its message with
        // null.
        viewModel.analytics.logError("HomeViewModel job failed: $exception", exception as? Exception)
    }
}
