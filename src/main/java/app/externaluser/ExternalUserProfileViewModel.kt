package app.externaluser

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportUserUseCase
import app.featureflags.FeatureFlagResolver
import app.image.ErrorMessages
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
    private val getUserProfileUseCase: UserProfileUseCase,
    private val analytics: AnalyticsRouter,
    private val getProfileExternalUserUseCase: WebSearchMapper,
    private val featureFlagManager: FeatureFlagResolver,
    private val externalUserSendMessageHandler: ExternalUserSendMessageHandler,
    private val blockUserUseCase: ChatChannelRepository,
    private val reportUserUseCase: ReportUserUseCase,
) : ScreenStateHost<AbstractViewState>, ViewModel() {
    /**
     * Screen events flow through this holder and are exposed as state; the profile data itself is
     * kept in a separate holder below.
     */
    private val stateHolder = DataStoreStateHolder<AbstractViewState>()
    override val state: StateFlow<AbstractViewState>
        get() = stateHolder.stateFlow
    override suspend fun handleEvent(event: AbstractViewState, transform: suspend (AbstractViewState) -> Unit) = stateHolder.handleEvent(event, transform)
    fun sendEvent(event: AbstractViewState) = stateHolder.sendEvent(event)

    /**
     * Starts from a default profile state with loading switched off, so nothing shows a spinner
     * until a load action arrives.
     */
    private val uiState = DataStoreStateHolder(ProfileScreenViewState().copy(isLoading = false))

    /**
     * Stays empty until a profile id is supplied; an empty string stands for no id yet.
     */
    private var userId: String = ""

    /**
     * Loading actions run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     * Refresh and username copy only emit an event.
     */
    fun handleAction(action: BaseNavigationState) {
        when (action) {
            is OnProfileIdLoaded -> viewModelScope.launch { loadProfileSuspend(action.userId) }
            EmitProfileRequested -> viewModelScope.launch { emitProfileAndLoad() }
            ProfileLoadRequested -> viewModelScope.launch { profileLoadFlow() }
            RefreshRequested -> sendEvent(RefreshEvent)
            FetchRequested -> viewModelScope.launch { fetchAndNotify() }
            CopyUsernameRequested -> {
                // Logs the copy before the event goes out, so analytics is recorded whether or not
                // the screen reacts to the event.
                analytics.logAction(UsernameCopy, emptyMap())
                sendEvent(UsernameCopiedEvent)
            }
            else -> ErrorMessages.code
        }
    }
}
