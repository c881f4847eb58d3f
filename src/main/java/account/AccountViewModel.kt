/*
 * Drives the account screen by turning UI events from onAction into work, folding profile updates
 * into an AccountViewState held in stateHolder, and routing one-shot AccountAction events through
 * eventHolder, which is what handleEvent and observeState expose to the screen host. StartEvent
 * begins collecting the profile flow for the life of viewModelScope. On logout, loading is set and
 * the sign-out is tracked, and then the type of result from
 * profileRepository.sendVerificationEmail() picks the branch. On Failure a toast event is sent and
 * loading is cleared. On Success ProceedEvent is sent, and session, cache, chat, drafts, stored
 * style and gamification data are handled in sequence before loading is cleared.
 */
package account

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.UserIdentification
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.google2.GoogleAuthRepository
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.chat.client.ChatRepository
import app.chat.store.DeleteAccountUseCase
import app.drafts.DraftQueries
import app.chat5.AvatarRepository
import app.database.query.responseStyleKey
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.message.MessageDao
import app.profile2.ProfileRepository
import gamification.GamificationRepository
import com.google.firebase.messaging.UserProfileUseCase
import events.UiEvent as ContentRenderer
import tracking.trackProfileSetting
import tracking.trackSignOut
import network.errors.Success
import network.errors.Failure
import cache.ClearUserCacheUseCase
import rb.ProfileSetting
import rb.SignOutAction
import user.profile.UserRole
import app.database4.LannoTorDao as LannoTorRepository
import user.profile.UserProfile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AccountViewModel(
    internal val googleWebAuthManager: GoogleAuthRepository,
    private val getProfileUserUseCase: UserProfileUseCase,
    internal val profileRepository: ProfileRepository,
    internal val analytics: AnalyticsRouter,
    internal val chatDao: MessageDao,
    internal val userSessionManager: SessionRepository,
    private val avatarRepository: AvatarRepository,
    private val streamRepository: ChatRepository,
    private val clearUserCacheUseCase: ClearUserCacheUseCase,
    internal val deleteAccountUseCase: DeleteAccountUseCase,
    internal val luziaDataStore: LuziaDataStore,
    private val lannoTorRepository: LannoTorRepository,
    private val draftsRepository: DraftQueries,
    private val gamificationRepository: GamificationRepository,
) : ViewModel(), ScreenStateHost<StateBase> {

    // internal state
    internal val stateHolder = DataStoreStateHolder(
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
     * Separate holder seeded with 0 that carries the events posted by sendEvent; observeState
     * returns this holder's flow, not stateHolder's.
     */
    private val eventHolder = DataStoreStateHolder(0)

    override suspend fun handleEvent(
        command: StateBase,
        handler: suspend (StateBase) -> Unit
    ): Any? {
        // The cast throws ClassCastException for any StateBase that is not an AccountAction, so
        // only account actions reach eventHolder.
        command as AccountAction
        return eventHolder.handleEvent(command, handler)
    }

    override fun observeState(): kotlinx.coroutines.flow.StateFlow<List<StateBase>> {
        return eventHolder.observeState()
    }

    fun onAction(action: ContentRenderer) {
        when (action) {
            CreateEvent.INSTANCE -> {
                analytics.trackProfileSetting(ProfileSetting.PROFILE)
            }

            StartEvent.INSTANCE -> {
                // Every emission, including null, rewrites the three profile fields; each
                // StartEvent starts another collector that runs until viewModelScope is cancelled.
                val flow = getProfileUserUseCase.h()
                    .onEach(::updateProfile)
                flow.launchIn(viewModelScope)
            }

            is ConfirmUsernameClicked -> {
                viewModelScope.launch {
                    // The effect is built from the entered name and this view model, then invoked
                    // with the launched coroutine's scope.
                    SubmitUsernameEffect(action.userName, this@AccountViewModel)(this)
                }
            }

            DeleteAccountClickedEvent.INSTANCE -> {
                viewModelScope.launch {
                    // Invoked the same way as the username effect, with the launched coroutine's
                    // scope as argument.
                    LoadSessionEffect(this@AccountViewModel)(this)
                }
            }

            LogoutClickedEvent.INSTANCE -> {
                viewModelScope.launch {
                    // Loading is set before the call and cleared at the end of both branches
                    // below.
                    postStateUpdate { it.copy(loading = true) }
                    analytics.trackSignOut(SignOutAction.SIGN_OUT)
                    // Only the result type is inspected; any value carried by Success or Failure
                    // is not read.
                    when (profileRepository.sendVerificationEmail()) {
                        is Failure -> {
                            sendEvent(ShowToastEvent)
                            postStateUpdate {
                                it.copy(
                                    loading = false
                                )
                            }
                        }

                        is Success -> {
                            // ProceedEvent is sent before any of the cleanup below runs.
                            sendEvent(ProceedEvent)
                            // ClearCacheEffect runs in a separate coroutine of viewModelScope, so
                            // the steps after it do not wait for it.
                            viewModelScope.launch {
                                ClearCacheEffect(this@AccountViewModel)(this)
                            }
                            // These steps run one after another in this coroutine; loading is
                            // cleared only once gamificationRepository.syncAllData() has returned.
                            clearUserCacheUseCase.clear(withJob = false)
                            resetAnalyticsProfile()
                            userSessionManager.clearSession()
                            avatarRepository.refreshUrls()
                            streamRepository.clearChatClient()
                            lannoTorRepository.deleteAll()
                            // Only the response style entry is removed; other entries in the
                            // key-value store stay.
                            luziaDataStore.removeEntry(responseStyleKey)
                            draftsRepository.clearAll()
                            gamificationRepository.syncAllData()
                            postStateUpdate { it.copy(loading = false) }
                        }
                    }
                }
            }

            LogoutOrDeleteAccountSuccessEvent.INSTANCE -> {
                // Only forwards NavigateForwardEvent; no state changes here.
                sendEvent(NavigateForwardEvent)
            }

            NavigateBackClickedEvent.INSTANCE -> {
                sendEvent(NavigateBackEvent)
            }

        }
    }

    /** The signed-in user's name, phone and e-mail as the screen shows them (blank when unknown). */
    private fun updateProfile(profile: UserProfile?) {
        // A null profile blanks all three fields; loading and the two flags keep their values.
        postStateUpdate {
            it.copy(userName = profile?.displayName.orEmpty(), phone = profile?.phone.orEmpty(), email = profile?.email.orEmpty())
        }
    }

    /**
     * Events go to eventHolder, so they reach whoever observes observeState().
     */
    fun sendEvent(event: AccountAction) {
        eventHolder.sendEvent(event)
    }

    fun postStateUpdate(mutation: (AccountViewState) -> AccountViewState) {
        stateHolder.updateStateWith(mutation)
    }

    internal fun resetAnalyticsProfile() {
        // Booleans go to false, text traits to "empty", and UserType to the GUEST role's name.
        val reset = mapOf(
            AnalyticsParam.HasEmail to false,
            AnalyticsParam.HasPhone to false,
            AnalyticsParam.ProfileCompleted to false,
            AnalyticsParam.SchoolStatus to "empty",
            AnalyticsParam.StudentType to "empty",
            AnalyticsParam.ProfilePictureType to "empty",
            AnalyticsParam.DayOfBirth to "empty",
            AnalyticsParam.Pronoun to "empty",
            AnalyticsParam.UserType to UserRole.GUEST.name,
            AnalyticsParam.UserIntent to "empty",
        )
        analytics.setUserProperties(reset)
        // The identity is replaced only after the user properties have been reset above.
        analytics.identify(
            UserIdentification(email = "", defaultBrowser = "")
        )
    }
}
