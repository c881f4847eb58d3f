/*
 * Turns each incoming Preferences snapshot into the value stored under key and passes it on to
 * next.
 */
package storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SwitchingStep(
    private val next: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both kinds forward the value stored under the key.
        when (kind) {
            // The value must be a Preferences snapshot, or the cast throws.
            0 -> next.emit((value as Preferences)[key])
            else -> next.emit((value as Preferences)[key])
        }
    }
}
