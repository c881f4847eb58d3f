package app.ads.view

import T5.k_2
import U1.A_2
import U1.E_2
import U1.m
import U1.z_2
import androidx.compose.runtime.MutableState
import app.dorrerel.ApiStatusHelpers
import app.datefield.DateFieldState2
import app.datefield.DateFieldUpdater
import app.datefield.KeyboardActionHandler

/**
 * Starts a session through [adLoader] while [visibilityState] is complete and
 * keeps it in [adState]; otherwise ends the stored session again.
 */
internal class AdVisibilityUpdater(
    /** State deciding whether the session runs. */
    private val visibilityState: DateFieldState2,
    /** Service that starts and ends the session, or `null` when there is none. */
    private val adLoader: A_2?,
    /** Handler captured by the action callback. */
    private val listener: KeyboardActionHandler,
    /** Backing slot for the started session, used to end it later. */
    private val adState: MutableState<E_2?>,
) {
    suspend fun updateVisibility() {
        if (visibilityState.complete) {
            // With no adLoader this is null, so the stored session is cleared.
            val loaded =
                adLoader?.a(
                    z_2(null, 0L, 7),
                    m(false, 0, 3, 7, 96),
                    DateFieldUpdater(visibilityState, 2),
                    ApiStatusHelpers(listener, 2),
                )
            // This replaces any earlier session without ending it here.
            adState.value = loaded
        } else {
            // End the stored session only if the service still accepts it.
            val previous = adState.value
            // The stored session is ended only when the check against adLoader.b passes. adState
            // keeps its value in every case.
            if (previous != null && adLoader != null && k_2.u(adLoader.b, previous)) {
                adLoader.a.g()
            }
        }
    }
}
