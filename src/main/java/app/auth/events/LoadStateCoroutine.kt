package app.auth.events

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a CredentialManager off the main thread and publishes it into shared state for the native
 * sign-in handler.
 */
class LoadStateCoroutine(
    private val context: Context,
    private val stateHolder: MutableState<CredentialManager?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Creation runs on the IO dispatcher, and the state write happens after withContext
        // returns on the caller's dispatcher.
        stateHolder.value = withContext(Dispatchers.IO, LoadContextStateCoroutine(context))
    }
}
