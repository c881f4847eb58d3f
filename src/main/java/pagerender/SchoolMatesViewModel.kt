/*
 * Holds the school mates screen's two DataStoreStateHolder stores: one for one-shot RenderBase
 * events and one for SchoolMatesViewState. onAction is the single entry point for SchoolMateAction
 * input. A ThreadAction starts the referral-flag and school-list loads, which write to
 * viewStateStore. Confirm, dismiss and profile clicks are sent as events to eventStore, and
 * observeState and handleEvent read them from there.
 */
package pagerender

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.featureflags.FeatureFlagResolver
import app.profile.wizard.SchoolMatesOpenProfile
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import account.UserType
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SchoolMatesViewModel(

    val profileRepository: ProfileRepository,

    val analytics: AnalyticsRouter,

    val featureFlagManager: FeatureFlagResolver,

    val userSessionManager: SessionRepository,

    val dispatcher: CoroutineDispatcher

) : ViewModel(), ScreenStateHost<StateBase> {
    /**
     * Event channel for one-shot events; both ScreenStateHost overrides delegate to it.
     */
    val eventStore =
        DataStoreStateHolder(
            0
        )

    /**
     * Starts with no referral, no schools and no loading; LoadSchoolMates treats the empty list as
     * a sign that a load is still needed.
     */
    val viewStateStore =
        DataStoreStateHolder(
            SchoolMatesViewState(
                referralEnabled = false,
                schoolItems = emptyList(),
                isLoading = false,
            )
        )

    override fun observeState() =
        eventStore.observeState()

    /**
     * The cast throws ClassCastException if handleEvent receives a StateBase that is not a
     * RenderBase.
     */
    override suspend fun handleEvent(event: StateBase, function: suspend (StateBase) -> Unit): Any? =
        eventStore.handleEvent(event as RenderBase, function)

    fun onAction(action: SchoolMateAction) {
        when (action) {
            is ThreadAction -> {
                // Maps each session to a full-user flag, with a null session giving false.
                // distinctUntilChanged re-resolves the referral flag only when that flag changes,
                // and flowOn runs the upstream on dispatcher. launchIn ties collection to
                // viewModelScope, so it stops when the view model is cleared.
                userSessionManager.sessionFlow.map { it?.userType == UserType.FULL_USER }.distinctUntilChanged()
                    .flowOn(dispatcher)
                    .onEach(
                        LoadReferralEnabled(
                            this
                        )::run
                    )
                    .launchIn(this.viewModelScope)

                // The school list loads in its own coroutine, so it does not wait on the session
                // flow, which keeps collecting.
                viewModelScope.launch {
                    LoadSchoolMates(this@SchoolMatesViewModel)
                        .run()
                }
            }

            ConfirmAction -> {
                eventStore.sendEvent(ConfirmEvent)
            }

            is OnSchoolMateClicked -> {
                // The open-profile analytics event is tracked before the navigation event is sent,
                // tagged with the list as its source.
                analytics.trackAction(
                    SchoolMatesOpenProfile.INSTANCE,
                    mapOf(AnalyticsParam.Source to "schoolmates_list")
                )

                eventStore.sendEvent(OnNavigateToSchoolMateProfile(action.masterUserId))
            }

            DismissAction -> {
                eventStore.sendEvent(DismissEvent)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
