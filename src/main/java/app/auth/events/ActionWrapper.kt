/*
 * Adapts a no-argument click callback to a function that takes a UiState and ignores it.
 */
package app.auth.events

import app.ui.UiState

class ActionWrapper(val onClick: () -> Unit) {
    /**
     * The state argument is never read; each call simply runs onClick once.
     */
    fun invoke(it: UiState) {
        onClick()
    }
}
