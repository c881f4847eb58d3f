package app.network2

import app.coroutines2.TaskScope
import app.panels.MessageListDefaults

/**
 * Refreshes the panel utilities of every panel in [panels], one after another.
 */
internal suspend fun TaskScope.checkNetworks(panels: Set<MessageListDefaults>) {
    // Runs in order, so an exception from one refresh skips later panels.
    panels.forEach { panel ->
        panel.entry.panelUtils.refresh()
    }
}
