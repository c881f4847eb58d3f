package app.home2

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.Screen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventOrigin
import app.chat.client.ChatRepository
import app.analytics.events.LevelUnlockedEvent
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapDismissAlertEvent
import app.analytics.events.TapDismissRewardEvent
import app.database.PendingRewardEntity
import app.analytics.events.TapClaimedRewardEvent
import app.analytics.events.TapLockedRewardEvent
import app.rewards.ui.RewardTapEvent
import app.rewards.ui.RewardsCarouselMapper
import app.rewards.ui.TapOnClaimEvent
import app.rewards.ui.TapOnClaimedEvent
import app.rewards.ui.TapOnLockedEvent
import app.ui.chat2.ModelParams
import com.google.firebase.messaging.UserProfileUseCase
import gamification.GamificationRepository
import gamification.RewardsSnapshot
import gamification.carousel.GamificationCarouselUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.analytics4.unwrap
import app.lannotor.LannoTorRepository
import app.lannotor.PersonalityRepository
import app.chatlist.IsLannoTorCreatedUseCase
import app.chatlist.IsLannoTorFlowAvailableUseCase
import app.lannotor.analytics.AddLannoTorClickedEvent
import bestie.AccessPointCounter
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModal
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import user.profile.UserProfile
import user.profile.UserRole

/**
 * What the landing's Home tab ([HomeScreen]) shows: the user's name, the gamification streak
 * ([gamificationModel], null while gamification is off) and the rewards carousel ([carousel], only for a
 * full user with rewards on the ladder).
 */
data class HomeTabState(
    val userName: String = "",
    val isFullUser: Boolean = false,
    val gamificationModel: ModelParams? = null,
    val carousel: GamificationCarouselUiModel? = null,
) {
    companion object {
        /**
         * The tab's state from the latest profile and rewards; [gamificationModel] is the mapper's
         * streak for them. Reward cards report their taps to [onRewardTap].
         */
        fun of(
            profile: UserProfile?,
            rewards: RewardsSnapshot?,
            gamificationModel: ModelParams?,
            onRewardTap: (RewardTapEvent) -> Unit,
        ): HomeTabState {
            val isFullUser = profile?.userType == UserRole.FULL_USER
            val carousel = if (isFullUser && gamificationModel != null && rewards != null && rewards.rewards.isNotEmpty()) {
                RewardsCarouselMapper.buildCarousel(rewards, onRewardTap).model
            } else {
                null
            }
            return HomeTabState(
                userName = profile?.displayName ?: profile?.username ?: "",
                isFullUser = isFullUser,
                gamificationModel = gamificationModel,
                carousel = carousel,
            )
        }
    }
}

/** A chat the Home tab's personalities section offers: a personality of the server or the user's bestie. */
data class HomePersonality(val id: String, val name: String, val isLannoTor: Boolean)

/** One-off events of the Home tab. */
sealed class HomeTabEvent {
    /** Open a reward's deeplink. */
    data class OpenLink(val url: String) : HomeTabEvent()

    /** A locked reward was tapped: open the points screen. */
    data object OpenPoints : HomeTabEvent()
}

/**
 * View model of the landing's Home tab. The tree's home view model (app/home2/HomeViewModel) is written
 * against proactive messages, personalities and LannoTor classes that do not build; this one serves
 * the tab from the profile and the gamification layer: it fetches the gamification data once when it
 * is created, maps the profile and rewards to [HomeTabState], and handles the reward card taps as the
 * gamification screen does (claim: tracked, marked claimed, then its deeplink opened).
 */
class HomeTabViewModel(
    getUserProfileUseCase: UserProfileUseCase,
    private val gamificationRepository: GamificationRepository,
    private val gamificationUiModelMapper: RewardsCarouselMapper,
    val analytics: AnalyticsRouter,
    val streamRepository: ChatRepository,
    personalityRepository: PersonalityRepository,
    lannoTorRepository: LannoTorRepository,
    isLannoTorFlowAvailableUseCase: IsLannoTorFlowAvailableUseCase,
    private val isLannoTorCreatedUseCase: IsLannoTorCreatedUseCase,
    private val accessPointCounter: AccessPointCounter,
    featureFlags: FeatureFlagResolver,
) : ViewModel() {
    /** The referral program flag; with a full account it shows the invite entry (the tree's isReferralEnabled). */
    val referralEnabled = MutableStateFlow(false)

    init {
        viewModelScope.launch { referralEnabled.value = featureFlags.resolveBooleanAsync(FeatureFlag2.ReferralProgramEnabled) as Boolean }
    }

    /** Whether the personalities section offers the custom bestie entry (the tree's AddLannoTorPosition other than NONE). */
    val lannoTorFlowAvailable: StateFlow<Boolean> = isLannoTorFlowAvailableUseCase.observePendingReward()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The bestie entry, as the tree's HomeNavigationCoroutine: reported, then the route to open (sign-up, creation or the limit modal). */
    suspend fun onCreateBestie(): UserSessionRoutes {
        analytics.trackCustomAction(AddLannoTorClickedEvent("home"))
        return when {
            !state.value.isFullUser -> LannoTorSignupModal
            !isLannoTorCreatedUseCase() -> LannoTorCreation
            else -> { accessPointCounter.incrementAccessPointCount(); LannoTorCreationModal }
        }
    }

    /**
     * The tree's personalities section (MergeSelectionJob): the server's personalities, then the
     * user's custom besties, each opening its chat.
     */
    val personalities: StateFlow<List<HomePersonality>> = personalityRepository.observePersonality()
        .map { result -> result.unwrap<PersonalitiesDTO>()?.data.orEmpty().map { HomePersonality(it.personalityId, it.name, false) } }
        .combine(lannoTorRepository.observeBesties()) { personalities, besties -> personalities + besties.orEmpty().map { HomePersonality(it.id, it.name, true) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val mutableState = MutableStateFlow(HomeTabState())
    val state: StateFlow<HomeTabState> = mutableState

    private val eventChannel = Channel<HomeTabEvent>(Channel.BUFFERED)
    val events: Flow<HomeTabEvent> = eventChannel.receiveAsFlow()

    /** The delayed major reward the tab shows as a card (claim or dismiss), null when none waits. */
    val pendingReward = MutableStateFlow<PendingRewardEntity?>(null)
    val showRewardDismissPopup = MutableStateFlow(false)

    init {
        getUserProfileUseCase.profileFlow()
            .combine(gamificationRepository.observeRewards()) { profile, rewards ->
                val isFullUser = profile?.userType == UserRole.FULL_USER
                val model = gamificationUiModelMapper.resolveProgressRange(rewards, isFullUser, false)
                mutableState.value = HomeTabState.of(profile, rewards, model, ::onRewardTapped)
            }
            .launchIn(viewModelScope)
        viewModelScope.launch { gamificationRepository.execute() }
        // As the tree's home (TokenSyncJob): a delayed major reward is reported unlocked and shown as a card.
        gamificationRepository(isMajor = true, isDelayed = true).distinctUntilChanged()
            .onEach { card -> if (card != null) analytics.trackCustomAction(LevelUnlockedEvent(card.level)); pendingReward.value = card }
            .launchIn(viewModelScope)
    }

    /** The card's claim, as the tree's ClaimReward: reported, marked claimed, then the reward's deeplink opened. */
    fun claimPendingReward() {
        val reward = pendingReward.value
        analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Home, reward?.id ?: ""))
        if (reward == null) return
        viewModelScope.launch {
            gamificationRepository.dismiss(reward.id, true)
            val link = gamificationRepository.observeRewards().first()?.rewards?.firstOrNull { it.id == reward.id }?.deeplink
            if (!link.isNullOrEmpty()) eventChannel.send(HomeTabEvent.OpenLink(link))
        }
    }

    /** The card's close (the tree's DismissReward): reported, then the leave-it popup asks. */
    fun dismissPendingReward() {
        analytics.trackCustomAction(TapDismissRewardEvent(EventOrigin.Home, pendingReward.value?.id ?: ""))
        showRewardDismissPopup.value = true
    }

    /** The popup's confirm (the tree's ConfirmDismissReward): reported and dismissed unclaimed. */
    fun confirmDismissPendingReward() {
        showRewardDismissPopup.value = false
        val reward = pendingReward.value ?: return
        analytics.trackCustomAction(TapDismissAlertEvent(EventOrigin.Home, reward.id))
        viewModelScope.launch { gamificationRepository.dismiss(reward.id, false) }
    }

    val fetchGamificationNotificationUseCase get() = gamificationRepository

    // The tree's home events (NavigateToJoinGroup, NavigateToMajorReward), sent by its coroutines.
    private val sessionEventChannel = Channel<SessionBase>(Channel.BUFFERED)
    val sessionEvents: Flow<SessionBase> = sessionEventChannel.receiveAsFlow()

    fun sendEvent(event: SessionBase) {
        sessionEventChannel.trySend(event)
    }

    private var started = false

    /**
     * As the tree's home view model on ActionEvent: the school group invite and a major reward. Once
     * per view model, so coming back to the tab from the reward does not open it again.
     */
    fun onStart() {
        if (started) return
        started = true
        viewModelScope.launch { JoinGroupCoroutine(this@HomeTabViewModel)() }
        viewModelScope.launch { MajorRewardCoroutine(this@HomeTabViewModel)() }
    }

    fun onShownFromBottomBar() {
        analytics.trackScreen(HomeTabScreen, mapOf(AnalyticsParam.ComesFromBottomBar to true))
    }

    fun onRewardTapped(event: RewardTapEvent) {
        when (event) {
            is TapOnClaimEvent -> {
                analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Home, event.rewardId))
                viewModelScope.launch {
                    // Marked claimed before the deeplink opens, so the reward is not offered again.
                    gamificationRepository.dismiss(event.rewardId, true)
                    eventChannel.send(HomeTabEvent.OpenLink(event.uri.toString()))
                }
            }
            is TapOnClaimedEvent -> {
                analytics.trackCustomAction(TapClaimedRewardEvent(event.rewardId))
                eventChannel.trySend(HomeTabEvent.OpenLink(event.uri.toString()))
            }
            is TapOnLockedEvent -> {
                analytics.trackCustomAction(TapLockedRewardEvent(event.rewardId))
                eventChannel.trySend(HomeTabEvent.OpenPoints)
            }
        }
    }
}

/** The Home tab, as analytics names it. */
data object HomeTabScreen : Screen("home", emptyMap())
