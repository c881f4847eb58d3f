/*
 * Publishes the given shortcuts through the manager. Any thrown error is logged to analytics and
 * returned as a failed Result.
 */
package app.continuation

import shortcuts.GetConnectedClientUseCase

class SetDynamicShortcuts(
    private val manager: GetConnectedClientUseCase,
    private val shortcuts: List<Shortcut>
) {

    suspend operator fun invoke(): Result<Unit> {
        val result = runCatching {
            manager.setShortcuts(shortcuts)
        }

        result.onFailure {
            manager.analytics.logError(
                "Failed to set dynamic shortcuts",
                Exception(it)
            )
        }

        return result
    }
}
