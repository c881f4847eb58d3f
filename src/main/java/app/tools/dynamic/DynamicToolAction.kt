/*
 * Turns a network callback into a signal on the observer's channel. Invoking it with kind 10
 * launches a send of Unit on that channel, and any other kind throws.
 */
package app.tools.dynamic

import app.network.NetworkObserver
import app.network.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Action run by a network callback; kind 10 signals the observer's channel from the given scope,
 * so the observer re-reads the connectivity status and sends it to [producer].
 */
class DynamicToolAction(
    private val coroutineScope: CoroutineScope,
    private val producer: ProducerScope<NetworkStatus>,
    private val observer: NetworkObserver,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            10 -> {
                // send suspends, so it runs in a new coroutine in the given scope and invoke
                // returns at once.
                coroutineScope.launch { observer.channel.send(Unit) }
            }
            else -> throw IllegalStateException("Unknown action kind: $kind")
        }
    }
}
