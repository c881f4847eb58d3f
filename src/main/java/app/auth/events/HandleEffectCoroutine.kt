/*
 * Carries out each AuthEvent the view model emits as a UI side effect. Navigation events go to
 * onEffect, errors become snackbars, web sign-in launches an intent and language updates change
 * the app locale. Native sign-in uses the CredentialManager in loadedState and reports each
 * outcome back through viewModel.onAction, which closes the loop with AuthLandingViewModel.
 * Because showSnackbar suspends until the snackbar is dismissed, an error event holds this handler
 * until then.
 */
package app.auth.events

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager
import app.auth.google2.ProcessingException
import app.auth.google2.UserCancelled
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import app.auth.navigation.AnalyticsNavigationEvent
import app.locale.setAppLocale
import util.findActivity

class HandleEffectCoroutine(
    private val onEffect: (AnalyticsNavigationEvent) -> Unit,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val intentLauncher: ActivityResultLauncher<Intent>,
    private val loadedState: MutableState<CredentialManager?>,
    private val viewModel: AuthLandingViewModel,
) : suspend (AuthEvent) -> Unit {
    override suspend fun invoke(
        event: AuthEvent,
    ) {
        when (event) {
            is AuthEvent.NavigateWelcome -> {
                onEffect(AnalyticsNavigationEvent.Welcome)
            }
            AuthEvent.NavigateOnboarding -> {
                onEffect(AnalyticsNavigationEvent.Onboarding)
            }
            AuthEvent.ShowPrivacyPolicy -> {
                onEffect(AnalyticsNavigationEvent.PrivacyPolicy)
            }
            AuthEvent.ShowTerms -> {
                onEffect(AnalyticsNavigationEvent.Terms)
            }

            is AuthEvent.ShowGoogleAuthError -> {
                // The error's status is used as a string resource id to build the message.
                val errorMessage = context.getString(event.error.status)
                snackbarHostState.showSnackbar(
                    errorMessage,
                )
            }
            AuthEvent.NavigateHome -> {
                onEffect(AnalyticsNavigationEvent.Home)
            }
            is AuthEvent.TriggerWebAuthFlow -> {
                intentLauncher.launch(event.intent)
            }
            is AuthEvent.TriggerNativeAuthFlow -> {
                // While no CredentialManager has been loaded, the event is dropped and the view
                // model's loading flag stays set.
                loadedState.value?.let { credentialManager ->

                    val activity = findActivity(context)

                    // Reports a failed native attempt so the view model clears loading and shows
                    // the error.
                    val credentialRequester = { error: ProcessingException ->
                        viewModel.onAction(AuthLandingAction.DismissEvent(error))
                    }

                    // Echoes the event's flag back, which the view model uses to choose between a
                    // retry and ending the flow.
                    val hasOptimisticEmailSignup = {
                        viewModel.onAction(AuthLandingAction.ActionEvent2(event.hasOptimisticEmailSignup))
                    }

                    // No account to offer or a closed sheet counts as completion; other failures are errors.
                    credentialManager.signInWithGoogle(activity, event.request, { viewModel.onAction(AuthLandingAction.GoogleSignInResult(it)) }) { error ->
                        if (error.cause is NoCredentialException || error.cause is GetCredentialCancellationException) hasOptimisticEmailSignup() else credentialRequester(UserCancelled(error))
                    }
                }
            }

            is AuthEvent.UpdateDeviceLanguage -> {
                // The device language tag from the view model is applied as the app locale.
                setAppLocale(context, event.countryCode)
            }
        }
    }
}
