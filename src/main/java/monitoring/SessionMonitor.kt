/*
 * Combines the signed-in session and the user's overlay setting into one Boolean held in a state
 * flow. start launches a single collecting coroutine in the given scope. Each time either input
 * emits, the value is recomputed, and the overlay flag and the draw-over-apps permission are read
 * again at that moment.
 */
package monitoring

import android.app.Application
import android.provider.Settings
import app.auth.session.SessionRepository
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import settings.SettingsRepository

/**
 * Tracks whether the floating overlay may be shown: a user is signed in, the overlay_enabled flag is
 * on, the user turned the overlay on in the settings, and the app may draw over other apps.
 * No overlay service is started: the result is only kept in [overlayAvailable].
 */
class SessionMonitor(
    private val application: Application,
    private val sessionRepository: SessionRepository,
    private val settings: SettingsRepository,
    private val scope: CoroutineScope,
    private val featureFlagResolver: FeatureFlagResolver,
) {
    /**
     * Starts false, so overlayAvailable reads false until start has run and the first combined
     * value has arrived.
     */
    private val available = MutableStateFlow(false)
    /**
     * Set once by start and never cleared, so the watcher runs until scope is cancelled.
     */
    private var job: Job? = null

    val overlayAvailable: StateFlow<Boolean> = available.asStateFlow()

    /** Starts following the session and the overlay setting; a second call keeps the first watcher. */
    fun start() {
        if (job != null) return
        job = scope.launch {
            // The && chain stops early: with no session or the setting off, the flag is never
            // resolved. The flag and the permission are read only when the session or the setting
            // emits, so a permission granted later has no effect until one of them emits again.
            // The == true check makes a null flag result count as off.
            combine(sessionRepository.sessionFlow, settings.overlayEnabled()) { session, enabled ->
                session != null && enabled &&
                    featureFlagResolver.resolveBooleanAsync(FeatureFlag2.OverlayEnabled) == true &&
                    Settings.canDrawOverlays(application)
            }.collect { available.value = it }
        }
    }
}
