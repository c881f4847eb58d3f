/*
 * Builds the sign-in landing screen in Compose. LandingRoute gets AuthLandingViewModel, collects
 * its view state, and sends UI actions back to viewModel.onAction. One-off events go through
 * ObserveEvents to a handler that receives the snackbar host, an activity-result launcher and a
 * CredentialManager holder that is filled in after the first composition. The layout places a
 * colored welcome area above a form pinned to the bottom. The experiment variant picks the welcome
 * colors and the app-wide night mode, and screen compactness picks between two welcome layouts.
 * signInWithGoogle asks CredentialManager for a Google ID token and turns it into an AuthResult.
 */
package app.auth.events

import android.app.Activity
import ui.button.Button as h
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.hilt.navigation.compose.hiltViewModel
import co.landero.luzia.R
import app.analytics.TrackScreen
import app.auth.navigation.AnalyticsNavigationEvent
import app.challenges.ObserveEvents
import app.auth.google.AuthResult
import app.featureflags.ExperimentVariant
import buttons.PrimaryButton
import dimens.Dimens
import app.ui.layout.isCompactScreen
import app.text.AppText
import theme.AppTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * In this file these colors feed GradientBackground's per-variant palette.
 */
val ColorDarkGray = Color(0xFF171717)
val ColorWhite = Color(0xFFFFFFFF)
val ColorAmber = Color(0xFFFAB738)
val ColorLime = Color(0xFFE1FA77)
/**
 * Fixed animation height used by PrivacyFooter, the layout chosen when isCompactScreen() is true.
 */
val CompactAnimationHeight = 200.dp

@Composable
fun LoginFormContent(
    modifier: Modifier,
    isLoading: Boolean,
    onAction: (AuthLandingAction) -> Unit
) {
    // Modifier order matters here. The horizontal 16 and bottom 32 padding are applied first, and
    // the navigation bar inset is added inside them, so the bottom gap is 32 plus the inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.X16.dp)
            .padding(bottom = Dimens.X32.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(Dimens.X24.dp))
        // isLoading comes from uiState.isGoogleLoading through LoginContainer and LoginSurface.
        SubmitButton(isLoading = isLoading, onAction = onAction)
        Spacer(Modifier.height(Dimens.X12.dp))
        val otherOptionsText = stringResource(R.string.other_sign_in_options)
        // Another sign-in option sends ButtonSignIn (the browser sign-in); the visible label comes from
        // other_sign_in_options.
        h({ onAction(AuthLandingAction.ButtonSignIn) }, otherOptionsText)
        Spacer(Modifier.height(Dimens.X24.dp))
        TermsText(onAction = onAction)
    }
}

@Composable
fun LandingRoute(
    onEffect: (AnalyticsNavigationEvent) -> Unit
) {
    // Hilt scopes the ViewModel to the nearest ViewModelStoreOwner, so it outlives recompositions.
    val viewModel: AuthLandingViewModel = hiltViewModel()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Each new viewState value recomposes the screen with the current variant and loading flag.
    val uiState by viewModel.viewState.state.collectAsState()
    // This is kept as a state holder so the event handler gets the holder itself and sees the
    // manager once the LaunchedEffect below sets it.
    val credentialManager = remember { mutableStateOf<CredentialManager?>(null) }

    // Only a result that carries an Intent is forwarded as GoogleSignInIntent. A result with null
    // data sends nothing to the ViewModel.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result -> result.data?.let { viewModel.onAction(AuthLandingAction.GoogleSignInIntent(it)) } }
    )

    // This runs during composition, so the night-mode switch follows welcomeAnimTreatment whenever
    // the state changes it.
    HandleStatus(uiState.welcomeAnimTreatment)

    // The manager is created after the first composition, so a TriggerNativeAuthFlow event arriving
    // before this effect runs finds null and is skipped by the safe call.
    LaunchedEffect(context) {
        credentialManager.value = CredentialManager.create(context)
    }

    // The event handler is given every collaborator it may need: the navigation callback, context,
    // snackbar host, the launcher above and the credential manager holder.
    ObserveEvents(viewModel, HandleEffectCoroutine(onEffect, context, snackbarHostState, activityLauncher, credentialManager, viewModel))

    // The screen-view callback also serves as the StartSignup signal to the ViewModel.
    TrackScreen("AuthLandingScreen", onScreenViewed = { viewModel.onAction(AuthLandingAction.StartSignup) })

    // System back is turned into a Back event for the caller instead of the default back handling.
    BackHandler { onEffect(AnalyticsNavigationEvent.Back) }

    // Keyed on Unit, so the delayed message runs once each time LandingRoute enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        delayedAuthMessageEffect(snackbarHostState, context)
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppTheme.colors.background.primary
    ) {
        // isCompactScreen() is passed on as initialIsDarkTheme, and GradientBackground uses it to
        // choose between the compact and the full welcome layout.
        LoginContainer(
            uiState = uiState,
            viewModel = viewModel,
            showExpansion = isCompactScreen()
        )
    }
}

/** Switches the app's night mode so that it matches the treatment's background. */
@Composable
fun HandleStatus(
    treatment: ExperimentVariant
) {
    // ANIMATED_LETTER_REVEAL, CONTROL and NONE select dark mode, while LOGO_IN_OUT and
    // GLIDE_LEFT_TO_RIGHT select light mode. setDefaultNightMode is app-wide and can recreate
    // running activities when the mode actually changes.
    when (treatment) {
        ExperimentVariant.ANIMATED_LETTER_REVEAL -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        ExperimentVariant.LOGO_IN_OUT,
        ExperimentVariant.GLIDE_LEFT_TO_RIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ExperimentVariant.CONTROL, ExperimentVariant.NONE -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
}

@Composable
fun SubmitButton(
    isLoading: Boolean,
    onAction: (AuthLandingAction) -> Unit
) {
    // The button only emits GoogleSignIn, and PrimaryButton renders the loading state from
    // isLoading.
    PrimaryButton(
        onClick = { onAction(AuthLandingAction.GoogleSignIn) },
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.continue_login),
        isLoading = isLoading
    )
}

@Composable
fun LoginSurface(
    modifier: Modifier,
    initialIsDarkTheme: Boolean,
    welcomeAnimTreatment: ExperimentVariant,
    isLoading: Boolean,
    onAction: (AuthLandingAction) -> Unit
) {
    // There are two references. The background runs from the parent's top down to the form's top
    // edge, and the form sits on the parent's bottom at its own wrapped height.
    ConstraintLayout(modifier = modifier) {
        val (backgroundRef, formRef) = createRefs()
        GradientBackground(
            modifier = Modifier.constrainAs(backgroundRef) {
                top.linkTo(parent.top)
                bottom.linkTo(formRef.top)
                // fillToConstraints sets the background height to the gap between those anchors,
                // so the footer's fillMaxSize fills exactly the space above the form.
                height = Dimension.fillToConstraints
            },
            welcomeAnimTreatment = welcomeAnimTreatment,
            initialIsDarkTheme = initialIsDarkTheme
        )
        LoginFormContent(
            modifier = Modifier.constrainAs(formRef) {
                bottom.linkTo(parent.bottom)
            },
            isLoading = isLoading,
            onAction = onAction
        )
    }
}

@Composable
fun GradientBackground(
    modifier: Modifier,
    welcomeAnimTreatment: ExperimentVariant,
    initialIsDarkTheme: Boolean
) {
    // colors[0] becomes the background fill and colors[1] the title and subtitle color. For
    // example, LOGO_IN_OUT gives an amber area with dark gray text. Because this is a when
    // expression, any new ExperimentVariant value needs a branch here.
    val colors = when (welcomeAnimTreatment) {
        ExperimentVariant.ANIMATED_LETTER_REVEAL -> listOf(Color.Black, ColorWhite)
        ExperimentVariant.LOGO_IN_OUT -> listOf(ColorAmber, ColorDarkGray)
        ExperimentVariant.GLIDE_LEFT_TO_RIGHT -> listOf(ColorLime, ColorDarkGray)
        ExperimentVariant.CONTROL, ExperimentVariant.NONE -> listOf(AppTheme.colors.brand.primary, ColorWhite)
    }

    // The value here is isCompactScreen() from LandingRoute. True picks PrivacyFooter's compact
    // layout and false picks TermsFooter.
    if (initialIsDarkTheme) {
        PrivacyFooter(
            modifier = modifier,
            contentColor = colors[0],
            linkColor = colors[1]
        )
    } else {
        TermsFooter(
            modifier = modifier,
            contentColor = colors[0],
            linkColor = colors[1]
        )
    }
}

@Composable
fun TermsFooter(
    modifier: Modifier,
    contentColor: Color,
    linkColor: Color
) {
    // This is the full layout: a large heading, a Dimens.X80 gap and a full-width square
    // animation.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(contentColor)
            .padding(horizontal = Dimens.X16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = stringResource(R.string.welcome_title),
            style = AppTheme.typography.heading.large,
            color = linkColor,
            textAlign = TextAlign.Center
        )
        Dimens.X8.VerticalSpacer()
        AppText(
            text = stringResource(R.string.welcome_subtitle),
            style = AppTheme.typography.body.regular.medium,
            color = linkColor,
            textAlign = TextAlign.Center
        )
        Dimens.X80.VerticalSpacer()
        // The composition loads asynchronously. LottieAnimation draws nothing until it is ready,
        // then loops forever.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.welcome_animation))
        // aspectRatio(1f) after fillMaxWidth makes the height equal the width, and Crop fills that
        // square.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.X16.dp)
                .aspectRatio(1f),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PrivacyFooter(
    modifier: Modifier,
    contentColor: Color,
    linkColor: Color
) {
    // This is the compact layout: a medium heading, a large body, a smaller X24 gap and an
    // animation capped at CompactAnimationHeight.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(contentColor)
            .padding(horizontal = Dimens.X16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = stringResource(R.string.welcome_title),
            style = AppTheme.typography.heading.medium,
            color = linkColor,
            textAlign = TextAlign.Center
        )
        Dimens.X8.VerticalSpacer()
        AppText(
            text = stringResource(R.string.welcome_subtitle),
            style = AppTheme.typography.body.regular.large,
            color = linkColor,
            textAlign = TextAlign.Center
        )
        Dimens.X24.VerticalSpacer()
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.welcome_animation))
        // FillHeight scales the animation to the fixed height, so its width follows from its own
        // proportions.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .height(CompactAnimationHeight)
                .fillMaxWidth()
                .padding(top = Dimens.X8.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillHeight
        )
    }
}

/** Makes [linkText], as found in [text], a styled clickable link. */
@Composable
fun AnnotatedString.Builder.appendClickableLink(text: String, linkText: String, onClick: () -> Unit) {
    val startIndex = text.indexOf(linkText)
    val endIndex = startIndex + linkText.length
    this.addLink(
        clickable = LinkAnnotation.Clickable(
            tag = "",
            linkInteractionListener = LinkInteractionListener { onClick.invoke() }
        ),
        start = startIndex,
        end = endIndex
    )
    // Reading AppTheme.colors here is why this builder extension is marked @Composable.
    this.addStyle(
        style = SpanStyle(
            color = AppTheme.colors.accent.main,
            fontWeight = FontWeight.W700,
            textDecoration = TextDecoration.Underline
        ),
        start = startIndex,
        end = endIndex
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginContainer(
    uiState: AuthLandingViewState,
    viewModel: AuthLandingViewModel,
    showExpansion: Boolean
) {
    // Test tags are exposed as resource ids so UI automation can find "containerLogin".
    LoginSurface(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .testTag("containerLogin"),
        initialIsDarkTheme = showExpansion,
        welcomeAnimTreatment = uiState.welcomeAnimTreatment,
        isLoading = uiState.isGoogleLoading,
        onAction = viewModel::onAction
    )
}

@Composable
fun TermsText(onAction: (AuthLandingAction) -> Unit) {
    val privacyPolicyString = stringResource(R.string.privacy_policy)
    val termAndConditionsString = stringResource(R.string.terms_conditions)
    // The sentence is the prefix, terms, "and" and privacy joined by single spaces. The link texts
    // come from the same resources, so they match words in this string.
    val termsOfUseString = stringResource(R.string.terms_agreement_prefix) +
            " " + stringResource(R.string.terms_conditions) +
            " " + stringResource(R.string.and) +
            " " + stringResource(R.string.privacy_policy)

    val builder = AnnotatedString.Builder()
    // The sentence is appended before the links because appendClickableLink only annotates ranges
    // already in the builder.
    builder.append(termsOfUseString)

    // If the prefix itself contains the terms text, that earlier occurrence gets the link, because
    // matching uses the first index.
    builder.appendClickableLink(
        text = termsOfUseString,
        linkText = termAndConditionsString,
        onClick = { onAction(AuthLandingAction.TermsAction) }
    )

    builder.appendClickableLink(
        text = termsOfUseString,
        linkText = privacyPolicyString,
        onClick = { onAction(AuthLandingAction.PrivacyPolicyAction) }
    )

    // The base text and the links share accent.main, so the links stand out only by bold weight
    // and underline.
    Text(
        text = builder.toAnnotatedString(),
        color = AppTheme.colors.accent.main,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body.regular.small
    )
}

/** Requests a Google ID token credential; any failure is reported through [onError]. */
suspend fun CredentialManager.signInWithGoogle(
    activity: Activity,
    request: GetCredentialRequest,
    onSuccess: (AuthResult) -> Unit,
    onError: (Exception) -> Unit
) {
    // runCatching wraps the whole request, including createFrom and the onSuccess call. A throw
    // from any of them, onSuccess included, therefore goes to onError rather than to the caller.
    runCatching {
        // This suspends while the system shows the credential picker, and activity supplies its UI
        // context.
        val result = this.getCredential(
            context = activity,
            request = request
        )

        val credential = result.credential

        // Any other credential type falls through with neither onSuccess nor onError called.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

            val idToken = googleIdTokenCredential.idToken
            val displayName = googleIdTokenCredential.displayName
            // A missing profile picture becomes an empty string, and email is set to empty here
            // rather than read from the token.
            val profilePictureUrl = googleIdTokenCredential.profilePictureUri?.toString() ?: ""

            onSuccess(
                AuthResult(
                    idToken = idToken,
                    name = displayName,
                    picture = profilePictureUrl,
                    email = ""
                )
            )
        }
    }.exceptionOrNull()?.let { error ->
        onError(Exception(error))
    }
}
