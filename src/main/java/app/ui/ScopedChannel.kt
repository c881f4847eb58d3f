/*
 * Delegates CoroutineScope members to scope and SendChannel members to channel, so one object both
 * scopes and sends.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

class ScopedChannel<E>(
    private val scope: CoroutineScope,
    private val channel: Channel<E>
) : CoroutineScope by scope, SendChannel<E> by channel
