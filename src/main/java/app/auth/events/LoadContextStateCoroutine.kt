/*
 * Builds a CredentialManager from the stored context, ignoring the scope it receives.
 */
package app.auth.events

import android.content.Context
import androidx.credentials.CredentialManager
import kotlinx.coroutines.CoroutineScope

class LoadContextStateCoroutine(
    private val context: Context,
) : suspend (CoroutineScope) -> CredentialManager {
    override suspend fun invoke(scope: CoroutineScope): CredentialManager =
        CredentialManager.create(context)
}
