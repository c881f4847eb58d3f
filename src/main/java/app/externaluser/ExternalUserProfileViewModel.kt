package app.externaluser

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportUserUseCase
import app.featureflags.FeatureFlagResolver
import app.language.AbstractViewState
import app.language.BaseNavigationState
import app.language.CopyUsernameRequested
import app.language.EmitProfileRequested
import app.language.FetchRequested
import app.language.OnProfileIdLoaded
import app.language.ProfileLoadRequested
import app.language.ProfileScreenViewState
import app.language.RefreshEvent
import app.language.RefreshRequested
import app.language.UsernameCopiedEvent
import app.profile2.ProfileRepository
import app.profile.wizard.UsernameCopy
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the external user profile screen. Handles profile-related
 * actions and sends screen events.
 *
 * @property getUserProfileUseCase Fetches user profile data
 * @property analytics Analytics logger
 * @property getProfileExternalUserUseCase Fetches the external user's profile
 * @property featureFlagManager Checks feature flags
 * @property externalUserSendMessageHandler Handles message sending
 * @property blockUserUseCase Handles user blocking
 * @property reportUserUseCase Handles user reporting
 *
 * Related state:
 * - [ProfileScreenViewState] - main screen state
 * - [AbstractViewState] - events sent to the screen
 */
class ExternalUserProfileViewModel(
    internal val getUserProfileUseCase: UserProfileUseCase,
    internal val analytics: AnalyticsRouter,
    internal val getProfileExternalUserUseCase: ProfileRepository,
    internal val featureFlagManager: FeatureFlagResolver,
    internal val externalUserSendMessageHandler: ExternalUserSendMessageHandler,
    internal val blockUserUseCase: ChatChannelRepository,
    internal val reportUserUseCase: ReportUserUseCase,
) : ScreenStateHost<AbstractViewState>, ViewModel() {
    /**
     * Screen events flow through this holder and are exposed as state; the profile data itself is
     * kept in a separate holder below.
     */
    private val stateHolder = DataStoreStateHolder<AbstractViewState>()
    override fun observeState() = stateHolder.observeState()
    override suspend fun handleEvent(event: AbstractViewState, transform: suspend (AbstractViewState) -> Unit) = stateHolder.handleEvent(event, transform)
    fun sendEvent(event: AbstractViewState) = stateHolder.sendEvent(event)

    /**
     * Starts from a default profile state with loading switched off, so nothing shows a spinner
     * until a load action arrives.
     */
    internal val uiState = DataStoreStateHolder(ProfileScreenViewState().copy(ctaLoading = false))

    /**
     * Stays empty until a profile id is supplied; an empty string stands for no id yet.
     */
    internal var userId: String = ""

    /**
     * Loading actions run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     * Refresh and username copy only emit an event.
     */
    fun handleAction(action: BaseNavigationState) {
        when (action) {
            is OnProfileIdLoaded -> viewModelScope.launch { loadProfileSuspend(this@ExternalUserProfileViewModel, action.userId) }
            EmitProfileRequested -> viewModelScope.launch { emitProfileAndLoad(this@ExternalUserProfileViewModel) }
            ProfileLoadRequested -> viewModelScope.launch { profileLoadFlow(this@ExternalUserProfileViewModel) }
            RefreshRequested -> sendEvent(RefreshEvent)
            FetchRequested -> viewModelScope.launch { fetchAndNotify(this@ExternalUserProfileViewModel) }
            CopyUsernameRequested -> {
                // Logs the copy before the event goes out, so analytics is recorded whether or not
                // the screen reacts to the event.
                analytics.logAction(UsernameCopy.INSTANCE, emptyMap())
                sendEvent(UsernameCopiedEvent)
            }
            else -> Unit
        }
    }
}
