package account

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.UserIdentification
import androidx.lifecycle.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.google2.GoogleAuthRepository
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import chat.ChatRepository
import app.chat.store.V_2
import app.chat5.AvatarRepository
import app.database.query.ResponseStyleLoader
import app.db.migrations.LuziaDataStore
import app.message.MessageDao
import app.profile2.ProfileRepository
import gamification.GamificationRepository
import com.google.firebase.messaging.UserProfileUseCase as x_2
import Ec.s_2
import content.ContentRenderer
import format.StepFormatter
import tracking.trackProfileSetting
import tracking.trackSignOut
import network.errors.AvatarFailure
import network.errors.Failure
import cache.ClearUserCacheUseCase
import rb.ProfileSetting
import rb.SignOutAction
import user.profile.UserRole
import bestie.LannoTorRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AccountViewModel(
    private val googleWebAuthManager: GoogleAuthRepository,
    private val getProfileUserUseCase: x_2,
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsRouter,
    private val chatDao: MessageDao,
    private val userSessionManager: SessionRepository,
    private val avatarRepository: AvatarRepository,
    private val streamRepository: ChatRepository,
    private val clearUserCacheUseCase: ClearUserCacheUseCase,
    private val deleteAccountUseCase: V_2,
    private val luziaDataStore: LuziaDataStore,
    private val lannoTorRepository: LannoTorRepository,
    private val draftsRepository: b_2,
    private val gamificationRepository: GamificationRepository,
) : ViewModel(), ScreenStateHost<StateBase> {

    // internal state
    private val stateHolder = DataStoreStateHolder(
        AccountViewState(
            userName = "",
            phone = "",
            email = "",
            loading = false,
            errorUsernameEmpty = false,
            isEditedSuccess = false
        )
    )
    /**
     * Separate holder carrying one-off events, distinct from the screen state in stateHolder.
     */
    private val eventHolder = DataStoreStateHolder(0)

    override suspend fun handleEvent(
        command: StateBase,
        handler: suspend (StateBase) -> Unit
    ): Any? {
        // Throws ClassCastException if the command is not an AccountAction.
        command as AccountAction
        return eventHolder.handleEvent(command, handler)
    }

    override fun observeState(): kotlinx.coroutines.flow.StateFlow<List<StateBase>> {
        return eventHolder.observeState()
    }

    fun onAction(action: ContentRenderer) {
        when (action) {
            CreateEvent -> {
                analytics.trackProfileSetting(ProfileSetting.PROFILE)
            }

            StartEvent -> {
                // Launched on every StartEvent with no cancel of the previous collection, so
                // repeated starts add parallel collectors.
                val flow = getProfileUserUseCase.h()
                    .onEach(::updateProfile)
                flow.launchIn(viewModelScope)
            }

            is ConfirmUsernameClicked -> {
                viewModelScope.launch {
                    submitUsernameEffect(action.userName)
                }
            }

            DeleteAccountClickedEvent -> {
                viewModelScope.launch {
                    loadSessionEffect()
                }
            }

            LogoutClickedEvent -> {
                viewModelScope.launch {
                    // Loading stays true until one of the result branches below clears it.
                    postStateUpdate { it.copy(loading = true) }
                    analytics.trackSignOut(SignOutAction.SIGN_OUT)
                    when (profileRepository.sendVerificationEmail()) {
                        is Failure -> {
                            sendEvent(ShowToastEvent)
                            postStateUpdate {
                                it.copy(
                                    loading = false
                                )
                            }
                        }

                        is AvatarFailure -> {
                            // Navigation is requested before cleanup runs, so the next screen may
                            // appear while local data is still being cleared.
                            sendEvent(ProceedEvent)
                            // Runs in its own coroutine, so it is not awaited before the steps
                            // below.
                            viewModelScope.launch {
                                clearCacheEffect()
                            }
                            clearUserCacheUseCase.clear(withJob = false)
                            resetAnalyticsProfile()
                            // Removing the session key signs the user out locally; later steps
                            // clear data tied to that user.
                            userSessionManager.dataStore.removeEntry(SessionRepository.sessionKey)
                            avatarRepository.refreshUrls()
                            streamRepository.clearChatClient()
                            lannoTorRepository.dao.clearAll()
                            luziaDataStore.removeEntry(ResponseStyleLoader.responseStyleKey)
                            // Clears drafts through the b_2 repository as part of the sign-out
                            // cleanup.
                            draftsRepository.w()
                            gamificationRepository.syncAllData()
                            // Only reached after every cleanup call returns; an exception above
                            // leaves loading set to true.
                            postStateUpdate { it.copy(loading = false) }
                        }
                    }
                }
            }

            LogoutOrDeleteAccountSuccessEvent -> {
                sendEvent(NavigateForwardEvent)
            }

            NavigateBackClickedEvent -> {
                sendEvent(NavigateBackEvent)
            }

        }
    }

    /**
     * Events go to eventHolder, the stream returned by observeState.
     */
    fun sendEvent(event: AccountAction) {
        eventHolder.sendEvent(event)
    }

    /**
     * Mutations reach stateHolder, which observeState does not expose.
     */
    fun postStateUpdate(mutation: (AccountViewState) -> AccountViewState) {
        stateHolder.updateStateWith(mutation)
    }

    /**
     * Resets analytics user properties to guest defaults and blanks the identity so later events
     * are not tied to the signed-out user.
     */
    private fun resetAnalyticsProfile() {
        val reset = mapOf(
            AnalyticsParam.HasEmail to false,
            AnalyticsParam.HasPhone to false,
            AnalyticsParam.ProfileCompleted to false,
            AnalyticsParam.SchoolStatus to StepFormatter.format(null),
            AnalyticsParam.StudentType to "empty",
            AnalyticsParam.ProfilePictureType to "empty",
            AnalyticsParam.DayOfBirth to "empty",
            AnalyticsParam.Pronoun to "empty",
            AnalyticsParam.UserType to UserRole.GUEST.analyticsValue(),
            AnalyticsParam.UserIntent to "empty",
        )
        analytics.setUserProperties(reset)
        analytics.identify(
            UserIdentification(email = "", defaultBrowser = "")
        )
    }
}
