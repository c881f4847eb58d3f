/*
 * Serves the username screen's state by handing both observation and dispatch to a
 * DataStoreStateHolder created with 0. dispatch throws ClassCastException for any non-null state
 * before forwarding, so the store always receives null plus the given function.
 */
package app.username

import androidx.lifecycle.ViewModel
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenMarker
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import gamification.GamificationRepository
import timezone.GetTimeZoneUseCase
import Ec.s_2
import app.profile2.ProfileRepository
import analytics.AnalyticsRouter
import state.FlowBuilders

class UsernameViewModel(
    profileRepository: ProfileRepository,
    analytics: AnalyticsRouter,
    getTimeZoneUseCase: GetTimeZoneUseCase,
    languageHandler: GamificationRepository
) : ViewModel(), ScreenStateHost {

    /**
     * This one instance backs both observeState and dispatch.
     */
    private val store = DataStoreStateHolder(0)

    init {
        FlowBuilders.createStateFlow(UsernameViewState())
    }

    override fun observeState(): s_2<ScreenMarker> = store.observeState()
    override suspend fun dispatch(
        state: StateBase?,
        function: Function2<*, *, *>
    ): Any? {
        // Only null is accepted here; any other value fails the cast.
        if (state != null) throw ClassCastException()
        return store.dispatch(null, function)
    }
}
