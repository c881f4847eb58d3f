/*
 * Holds the overlay gate and the settings repository that the effect classes reach through it.
 * ScreenStateHost is implemented by delegating to the events holder, and sendEvent forwards to
 * that same holder.
 */
package navigation

import androidx.lifecycle.ViewModel
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.overlay.PromoteOverlayGate
import javax.inject.Inject
import settings.SettingsRepository

class OverlayViewModel @Inject constructor(
    internal val shouldPromoteOverlayUseCase: PromoteOverlayGate,
    internal val settingsRepository: SettingsRepository,
    private val events: DataStoreStateHolder<NavScreen> = DataStoreStateHolder()
) : ViewModel(), ScreenStateHost<NavScreen> by events {
    fun sendEvent(event: NavScreen) = events.sendEvent(event)
}
