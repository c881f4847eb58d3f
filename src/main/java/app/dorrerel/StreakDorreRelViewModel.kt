/*
 * Turns screen actions into analytics calls and one-shot events. onAction is the single entry
 * point: some branches log at once, while others start a viewModelScope coroutine that reads the
 * session or the profile before acting. Events go through emit into store, and observeState and
 * handleEvent expose that same store to the screen. buildChallenges is a pure helper that maps a
 * streak count to the challenge model.
 */
package app.dorrerel

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import kotlinx.coroutines.flow.map
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.compose.BannerPage
import app.streak.ui.DayChallenge
import app.streak.ui.StreakChallengeUiModel
import app.util.ContextHelper
import com.google.firebase.messaging.UserProfileUseCase
import common.RefreshStep
import kotlinx.coroutines.launch
import gamification.GamificationRepository as AppSettingsHolder
import kotlinx.coroutines.flow.first
import tracking.logEvent
import tracking.logScreen
import account.UserType

class StreakDorreRelViewModel(
    private val getUserProfileUseCase: UserProfileUseCase,
    internal val dorreRelRepository: AppSettingsHolder,
    private val userSessionManager: SessionRepository,
    private val rewardsMapper: ContextHelper,
    private val analytics: AnalyticsRouter
) : ViewModel(), ScreenStateHost<StateBase> {

    /**
     * Starts as a user who is not a full user, with zero streaks and points and empty challenge
     * and reward lists.
     */
    internal val viewState = DataStoreStateHolder(
        StreakDorreRelViewState(
            isFullUser = false,
            streaks = 0,
            points = 0,
            challenges = StreakChallengeUiModel(0, 0, 0, emptyList()),
            newRewards = emptyList(),
            rewards = emptyList()
        )
    )
    /**
     * Event holder shared by emit, handleEvent and observeState; its starting value is 0.
     */
    private val store = DataStoreStateHolder(0)

    // Picks the goal for the current streak and marks every milestone already reached.
    fun buildChallenges(streaks: Int): StreakChallengeUiModel {
        // A streak of 5 falls in 4..7, so the goal is 7; zero, negative values and anything above
        // 14 all give 30.
        val currentGoal = when (streaks) {
            in 1..3 -> 3
            in 4..7 -> 7
            in 8..14 -> 14
            else -> 30
        }

        val challenges = arrayListOf<DayChallenge>(
            DayChallenge(3),
            DayChallenge(7),
            DayChallenge(14),
            DayChallenge(30)
        )

        // For a streak of 10, days 3 and 7 are marked achieved, while 14 and 30 are not.
        challenges.forEachIndexed { index, item ->
            if (streaks >= item.days) challenges[index].achieved = true
        }
        // The goal fills both the first and third fields; the list keeps only reached milestone
        // days, for example [3, 7] for a streak of 10.
        return StreakChallengeUiModel(currentGoal, streaks, currentGoal, challenges.filter { it.achieved }.map { it.days })
    }

    override suspend fun handleEvent(
        eventBase: StateBase,
        reducer: suspend (StateBase) -> Unit
    ): Any? {
        // The cast throws if an event other than a DorreRelEventBase reaches this host.
        return store.handleEvent(eventBase as DorreRelEventBase, reducer)
    }

    override fun observeState() = store.observeState()

    fun onAction(action: DorreRelAction) {
        when (action) {
            DocumentType -> {
                viewModelScope.launch {
                    // Maps each session to whether its user is a full user, with a null session
                    // counting as false, and collects with RefreshStep for as long as the flow
                    // emits.
                    userSessionManager.sessionFlow.map { it?.userType == UserType.FULL_USER }.collect(
                        RefreshStep(this@StreakDorreRelViewModel, 2)
                    )
                }
            }

            is OnBannerInfoClicked -> {
                when (action.page) {
                    BannerPage.STREAKS -> analytics.logEvent(OpenStreaksInfoAction.OPEN_STREAKS_INFO)
                    BannerPage.BESTIE_POINTS -> analytics.logEvent(OpenDorreRelInfoAction.OPEN_BP_INFO)
                }
                // Emitted after the analytics call, whichever page was tapped.
                emit(ShowInfo(action.page))
            }

            is OpenDorreRel -> {
                viewModelScope.launch {
                    // Takes only the current profile instead of observing later changes.
                    val profile = getUserProfileUseCase.profileFlow().first()
                    // A null profile or an empty email counts as having no account, so the sign-up
                    // route is logged and DismissEvent is emitted.
                    if (profile?.email.isNullOrEmpty()) {
                        analytics.logEvent(OpenSignUpFromBannerAction.OPEN_SIGNUP_FROM_BANNER)
                        emit(DismissEvent)
                    } else {
                        // The source's value becomes the tracking parameter for the open event.
                        val params = mapOf(AnalyticsParam.Source to action.bpSource.value)
                        analytics.trackAction(OpenDorreRelAction.OPEN_BP, params)
                        emit(CardScope)
                    }
                }
            }

            RangeTheme -> {
                emit(ActionEvent5)
            }

            TransactionData -> {
                analytics.trackScreen(DorreRelScreen.BESTIE_POINTS, emptyMap())
            }

            AddComponentEvent -> {
                analytics.logEvent(CloseDorreRelScreen.CLOSE_BP)
            }
        }
    }

    /**
     * Every event sent here reaches subscribers of observeState through store.
     */
    fun emit(event: DorreRelEventBase) {
        store.sendEvent(event)
    }

}
