/*
 * Runs the auth landing screen: it turns AuthLandingAction calls from the UI into sign-in work and
 * sends one-off AuthEvent effects through viewEvents, while viewState holds the Google loading
 * flag and the welcome animation variant. Sign-in starts either natively (GoogleSignIn emits
 * TriggerNativeAuthFlow, and the UI reports back as GoogleSignInResult, DismissEvent or
 * ActionEvent2) or through the web (startSignup emits TriggerWebAuthFlow, and the result arrives
 * as GoogleSignInIntent). Both paths meet in handleGoogleSignIn, which signs up and then runs
 * completeAuth. completeAuth loads the profile, registers the push token, syncs the profile and
 * navigates home or to welcome.
 */
package app.auth.events

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.TrackingExtras
import app.auth.error.Failed
import app.auth.error.Success
import app.auth.google.AuthResult
import app.auth.google2.GoogleAuthRepository
import app.auth.google2.ProcessingException
import app.auth.google2.ServerFailed as ServerFailedError
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat5.AvatarRepository
import app.featureflags.ExperimentVariant
import app.featureflags.FeatureFlagResolver
import app.featureflags.FeatureFlag2
import app.profile2.ProfileRepository
import authanalytics.AuthFailed
import authanalytics.GoogleSignInClicked
import authanalytics.NativeAuthDismissed
import authanalytics.SignupCompleted
import authanalytics.SignupStarted
import deviceid.DeviceIdProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import messaging.PushTokenManager
import signup.SharingRepository
import skipsignup.FileManager
import tracking.logButtonClick
import tracking.logError
import tracking.logEvent
import tracking.track
import user.profile.ProfileVisibility
import user.profile.UserProfile
import utils.paramsOf
import java.util.Locale

class AuthLandingViewModel(
    private val googleWebAuthManager: GoogleAuthRepository,
    private val analytics: AnalyticsRouter,
    private val profileRepository: ProfileRepository,
    private val skipSignupUseCase: FileManager,
    private val signupUseCase: SharingRepository,
    private val updateFirebasePushTokenUseCase: PushTokenManager,
    private val avatarRepository: AvatarRepository,
    private val featureFlagManager: FeatureFlagResolver,
    private val userSessionManager: SessionRepository,
    private val deviceManagement: DeviceIdProvider,
) : ViewModel(),
    ScreenStateHost<AuthEvent> {

    /**
     * Starts with no Google sign-in in progress and the CONTROL animation variant until
     * StartSignup resolves the flag.
     */
    internal val viewState = DataStoreStateHolder(AuthLandingViewState(isGoogleLoading = false, welcomeAnimTreatment = ExperimentVariant.CONTROL))
    /**
     * Holds one-off events rather than screen state; both handleEvent and observeState read from
     * this holder, not from viewState.
     */
    private val viewEvents = DataStoreStateHolder<AuthEvent>(0)

    /**
     * Shared end point of the native and web sign-in paths; it only reaches completeAuth when
     * signup succeeds.
     */
    private suspend fun handleGoogleSignIn(authResult: AuthResult) {

        val idToken = authResult.idToken

        // On Failed, the error label is wrapped as a server failure, logged and shown, and the
        // early return skips the completion analytics and all navigation.
        when (val result = signupUseCase.signup(idToken)) {
            is Failed -> {
                val error = ServerFailedError(Exception(result.error.label))
                reportAuthError(error)
                emitEvent(AuthEvent.ShowGoogleAuthError(error))
                return
            }

            Success -> Unit
        }

        analytics.logEvent(
            SignupCompleted,
            trackingExtras = TrackingExtras(
                listOf(
                    ProviderType.FACEBOOK,
                    ProviderType.APPSFLYER,
                ),
            ),
        )
        // Adds a fixed one-second pause between logging SignupCompleted and loading the profile,
        // so every successful sign-in takes at least this long.
        delay(1000)

        completeAuth(authResult)
    }

    override suspend fun handleEvent(event: AuthEvent, block: suspend (AuthEvent) -> Unit) = viewEvents.handleEvent(event, block)

    override fun observeState() = viewEvents.observeState()

    fun startSignup(source: String) {
        // Ignores repeat taps while a Google sign-in is marked loading.
        if (viewState.stateFlow.value.isGoogleLoading) return

        viewModelScope.launch {
            val intent = googleWebAuthManager.webSignInIntent(source)
            emitEvent(AuthEvent.TriggerWebAuthFlow(intent = intent))
        }
    }

    /**
     * When the refreshed profile is null, only an AuthFailed event is logged; no event is emitted,
     * so the screen stays where it is.
     */
    private suspend fun completeAuth(authResult: AuthResult) {
        val profile = profileRepository.getProfile(true)

        if (profile == null) {
            val error = ServerFailedError(Exception("Couldn't get user details after auth"))
            reportAuthError(error)
        } else {
            updateFirebasePushTokenUseCase.requestTokenRegistration()

            // Runs in its own coroutine, so completeAuth does not wait for the session update
            // before syncing and navigating.
            viewModelScope.launch {
                userSessionManager.onUserAuthenticated(profile)
            }

            // Failures inside syncUserProfile are caught there, so navigation below still happens
            // when the profile update fails.
            syncUserProfile(authResult, profile)

            // Emits a language update unless the email contains the default locale's language
            // code; a null email also triggers it. The device language tag is sent.
            if (profile.email?.contains(Locale.getDefault().language) != true) {
                emitEvent(
                    AuthEvent.UpdateDeviceLanguage(
                        countryCode = deviceManagement.deviceLanguageTag,
                    ),
                )
            }

            val name = profile.displayName
            val dob = profile.birthdate

            // Both fields must be non-empty to go home; for example, name "Ana" with birthdate ""
            // leads to NavigateWelcome.
            if (!name.isNullOrEmpty() && !dob.isNullOrEmpty()) {
                emitEvent(AuthEvent.NavigateHome)
            } else {
                emitEvent(AuthEvent.NavigateWelcome)
            }
        }
    }

    /**
     * Logs AuthFailed with the error's code under the Source parameter; the caller decides whether
     * to also show the error.
     */
    private fun reportAuthError(error: ProcessingException) {
        analytics.logEvent(
            AuthFailed,
            paramsOf(AnalyticsParam.Source, error.code),
        )
    }

    fun onAction(action: AuthLandingAction) {
        when (action) {
            is AuthLandingAction.StartSignup -> {
                viewModelScope.launch {
                    // Keeps the first variant whose key equals the resolved flag value; if no key
                    // matches, the result falls back to CONTROL.
                    val treatment = ExperimentVariant.entries.find { it.key == featureFlagManager.resolveBooleanAsync(FeatureFlag2.SignupAnimationTreatment) }
                        ?: ExperimentVariant.CONTROL
                    viewState.updateStateWith { copy(welcomeAnimTreatment = treatment) }
                }
            }

            AuthLandingAction.NativeSignIn -> {
                analytics.track(SignupStarted("native"))
                // Tracking comes before startSignup, so it is recorded even when the loading guard
                // then ignores the tap.
                startSignup("native")
            }

            AuthLandingAction.ButtonSignIn -> {
                // Unlike NativeSignIn, this entry point tracks no SignupStarted event.
                startSignup("button")
            }

            AuthLandingAction.SkipSignup -> {
                analytics.track(SignupStarted("button"))
                viewModelScope.launch {
                    // Navigation waits until skipSignup returns inside the coroutine.
                    skipSignupUseCase.skipSignup()
                    emitEvent(AuthEvent.NavigateHome)
                }
            }

            AuthLandingAction.PrivacyPolicyAction -> {
                analytics.logButtonClick(PopupNotifyEvent.PrivacyPolicy)
                emitEvent(AuthEvent.ShowPrivacyPolicy)
            }

            AuthLandingAction.TermsAction -> {
                analytics.logButtonClick(PopupNotifyEvent.TOC)
                emitEvent(AuthEvent.ShowTerms)
            }

            AuthLandingAction.GoogleSignIn -> {
                analytics.track(GoogleSignInClicked)
                // The loading flag is set before the request is emitted, so startSignup ignores
                // taps while the native flow is open.
                setGoogleLoading(true)
                val request = googleWebAuthManager.createSignInRequest(true)
                // The true flag comes back in ActionEvent2 when the credential sheet finds nothing
                // or is closed. That triggers one retry with createSignInRequest(false); a second
                // miss arrives with false and ends the flow.
                emitEvent(AuthEvent.TriggerNativeAuthFlow(request, true))
            }

            is AuthLandingAction.GoogleSignInIntent -> {
                val intent = action.intent
                viewModelScope.launch {
                    // An error takes priority over a result; if both are null, nothing is logged,
                    // shown or navigated, and the loading flag is left unchanged.
                    val (authError, authResult) = googleWebAuthManager.parseSignInResult(intent)

                    if (authError != null) {
                        reportAuthError(authError)
                        emitEvent(AuthEvent.ShowGoogleAuthError(authError))
                    } else if (authResult != null) {
                        handleGoogleSignIn(authResult)
                    }
                }
            }

            is AuthLandingAction.GoogleSignInResult -> {
                viewModelScope.launch {
                    handleGoogleSignIn(action.authResult)
                    // Loading is cleared only after handleGoogleSignIn returns, including the
                    // one-second delay and navigation, or after an early return on failure.
                    setGoogleLoading(false)
                }
            }

            is AuthLandingAction.DismissEvent -> {
                // Clears loading synchronously, before the coroutine shows the error snackbar.
                setGoogleLoading(false)
                viewModelScope.launch {
                    emitEvent(AuthEvent.ShowGoogleAuthError(action.error))
                }
            }

            is AuthLandingAction.ActionEvent2 -> {
                // The first miss (flag true) retries natively without the flag and keeps loading
                // on. The second miss (flag false) logs NativeAuthDismissed, clears loading and
                // applies the device language.
                if (action.hasOptimisticEmailSignup) {
                    val intent = googleWebAuthManager.createSignInRequest(false)
                    emitEvent(AuthEvent.TriggerNativeAuthFlow(intent, false))
                } else {
                    analytics.logEvent(NativeAuthDismissed)
                    setGoogleLoading(false)

                    viewModelScope.launch {
                        val countryCode = deviceManagement.deviceLanguageTag
                        emitEvent(AuthEvent.UpdateDeviceLanguage(countryCode = countryCode))
                    }
                }
            }
        }
    }

    /**
     * Callable from the main thread or from coroutines; every effect in this class goes through
     * here.
     */
    fun emitEvent(event: AuthEvent) {
        viewEvents.sendEvent(event)
    }

    /**
     * Rewrites only the loading flag and keeps the current animation variant.
     */
    fun setGoogleLoading(loading: Boolean) {
        viewState.updateStateWith { copy(isGoogleLoading = loading) }
    }

    /**
     * Fills gaps in the server profile from the Google account. An existing non-empty avatar or
     * display name wins, and a missing privacy setting becomes PUBLIC. For example, avatarURL ""
     * with a null picture sends "".
     */
    private suspend fun syncUserProfile(
        authResult: AuthResult,
        profile: UserProfile,
    ) {
        runCatching {
            val avatarUrl = if (!profile.avatarURL.isNullOrEmpty()) profile.avatarURL else authResult.picture.orEmpty()
            val displayName = if (!profile.displayName.isNullOrEmpty()) profile.displayName else authResult.name.orEmpty()

            val publicPrivacy = profile.privacy ?: ProfileVisibility.PUBLIC

            val profileUpdateRequest = UserProfileUpdateRequest(
                displayName = displayName,
                avatarURL = avatarUrl,
                privacy = publicPrivacy,
            )

            // Stores the Google picture even when the request keeps the profile's own avatar.
            avatarRepository.saveAvatarUrl(authResult.picture)

            profileRepository.updateProfile(profileUpdateRequest)
        }.onFailure {
            // Any exception thrown above is logged by its message, or an empty string when there
            // is none, and is not rethrown.
            analytics.logError(it.message.orEmpty())
        }
    }
}
