/*
 * One object serves as both the context element and the handler. It registers under
 * CoroutineExceptionHandler's key, so a scope whose context carries it sends the uncaught
 * exceptions of its launched root coroutines to handleException.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import media.MediaFileProvider

/**
 * Exception handler of a flag provider's own scope: a failure of the provider's start-up job is
 * logged with the provider's name instead of crashing the app; the provider then answers from
 * what it has (callers fall back to the next provider or the flag's default).
 */
class ProviderContextElement(private val provider: Any) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MediaFileProvider.log("${provider.javaClass.simpleName} failed: ${exception.message}")
    }
}
