/*
 * Collects the monitor's events with an ActionLambda wrapping the action, suspending for as long
 * as that collection runs.
 */
package app.ui.nav2

import handlers.ActionLambda
import interaction.PlaybackMonitor

suspend fun PlaybackMonitor.launchActionCoroutine(action: () -> Unit) {
    this.events.collect(ActionLambda(1, action))
}
