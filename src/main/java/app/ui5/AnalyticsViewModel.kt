/*
 * Screen host whose state reads and state updates both go through one DataStoreStateHolder.
 * updateState passes on only a null marker; any non-null marker throws ClassCastException before
 * the store sees the update block.
 */
package app.ui5

import androidx.lifecycle.ViewModel
import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenMarker
import app.challenges.ScreenStateHost
import app.chat.client.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.state.FlowBuilders
import app.state.StateFlow
import kotlin.coroutines.Continuation

class AnalyticsViewModel(analytics: AnalyticsRouter, streamRepository: ChatRepository, featureFlagManager: FeatureFlagResolver) : ViewModel(), ScreenStateHost {
    val store = DataStoreStateHolder(0)

    init {
        val initialState = LoadingState(false, 3)
        FlowBuilders.mutableStateFlow(initialState)
    }

    override fun stateFlow(): StateFlow<LoadingState> = store.stateFlow()

    override fun updateState(marker: ScreenMarker?, block: (LoadingState, Continuation<Unit>) -> Any?, continuation: Continuation<Unit>): Any? {
        if (marker != null) {
            throw ClassCastException()
        }
        // The block and continuation go straight to the store, so whether this suspends and what
        // it returns both come from the store.
        return store.updateState(null, block, continuation)
    }
}
