/*
 * Adds the FRIENDS badge only when enabled is true and the unread count is above zero. For
 * example, (true, 3) adds it, while (true, 0) removes it.
 */
package app.landing

import app.ui.compose2.LandingTab

class LandingStateCoroutine(
    private val viewModel: LandingScreenViewModel,
) : suspend (Boolean, Int) -> Unit {
    override suspend fun invoke(enabled: Boolean, unreadCount: Int) {
        viewModel.uiState.updateStateWith {
            copy(badges = if (enabled && unreadCount > 0) badges + LandingTab.FRIENDS else badges - LandingTab.FRIENDS)
        }
    }
}
