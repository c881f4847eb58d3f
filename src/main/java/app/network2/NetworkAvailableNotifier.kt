package app.network2

import app.coroutines2.TaskScope
import app.panels.ActionEvent2
import app.panels.MessageListDefaults

/**
 * Logs the event and sends [ActionEvent2.OnNetworkAvailable] to the actions of every panel in [panels].
 */
internal suspend fun TaskScope.notifyNetworkAvailable(panels: Set<MessageListDefaults>) {
    // Panels are handled one at a time; an exception from logging or perform stops the remaining
    // panels.
    panels.forEach { panel ->
        val utils = panel.entry.panelUtils
        utils.logger.info { "[onNetworkAvailable] no args" }
        utils.actions.perform(ActionEvent2.OnNetworkAvailable)
    }
}
