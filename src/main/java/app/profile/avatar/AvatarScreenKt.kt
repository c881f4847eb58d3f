/*
 * Shows the avatar screen and switches between a details view and a generation view as the
 * ViewModel's isComplete flag changes. AvatarScreen collects state from the ViewModel and sends
 * errors and one-off events to the shared error handler, which uses the snackbar for events. Both
 * views run inside one SharedTransitionLayout and tag their main AvatarImage with the same
 * shared-element key, so the image animates between its 90 dp and 140 dp versions when
 * AnimatedContent swaps them. When isComplete turns true, the caller's onAvatarGenerated callback
 * is invoked.
 */
package app.profile.avatar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.analytics.TrackScreen
import app.errors.LocalErrorHandler
import app.events.CollectEvents
import app.metrics.Dimens
import app.metrics.Sizes
import app.theme.appColors
import app.theme.appTypography
import app.ui.avatar.AvatarImage
import app.ui.image.ImageModel
import app.ui.image.ImagePath
import app.ui.image.ImageUrl
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/** Avatar screen composables. */
val avatarSize = 300.dp

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AvatarScreen(
    onAvatarGenerated: () -> Unit,
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same ViewModel and its state store.
    val viewModel = hiltViewModel<ProfileAvatarViewModel>()
    // collectAsState recomposes this screen on every state emission, and the delegated read always
    // sees the latest value.
    val state by viewModel.stateStore.state.collectAsState()
    // The host is remembered so the Scaffold's SnackbarHost and the event handler below share one
    // instance across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val errorHandler = LocalErrorHandler.current

    // Keying on the error means the effect reruns only when the error value changes, so
    // recomposition does not handle the same error twice; a null error is ignored.
    LaunchedEffect(state.error) {
        state.error?.let { errorHandler.handle(it) }
    }
    TrackScreen(
        screenName = "ProfileAvatarScreen",
        onScreenViewed = { viewModel.onScreenViewed() },
    )
    CollectEvents(viewModel) { event ->
        errorHandler.handleEvent(event, snackbarHostState, context)
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = appColors().background.primary,
    ) { paddingValues ->
        SharedTransitionLayout(modifier = Modifier.padding(paddingValues)) {
            // With false the details view shows and with true the generation view shows; passing
            // both scopes lets each view's sharedElement pair with the other across the switch.
            AnimatedContent(targetState = state.isComplete, label = "avatar") { isComplete ->
                if (isComplete) {
                    AvatarGenerationView(
                        url = state.avatarUrl,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        animatedContentScope = this@AnimatedContent,
                    )
                } else {
                    AvatarDetails(
                        state = state,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        animatedContentScope = this@AnimatedContent,
                    )
                }
            }
        }
        // Keyed on isComplete, this runs on first composition and on each change, but only fires
        // the callback when the flag is true, including when the screen opens already complete.
        LaunchedEffect(state.isComplete) {
            if (state.isComplete) {
                onAvatarGenerated.invoke()
            }
        }
    }
}

@Composable
fun AvatarSpinner(duration: Int, isDarkTheme: Boolean) {
    // Remembered so the angle survives recomposition; it starts at 0 degrees.
    val angle = remember { Animatable(0f) }
    Box(
        modifier =
            Modifier.graphicsLayer {
                // Reading the angle inside the graphicsLayer block lets each frame update only the
                // layer's rotation instead of recomposing the Box.
                rotationZ = angle.value
            },
    ) {
        Icon(
            painter = painterResource(R.drawable.aurora_star),
            contentDescription = null,
            modifier = Modifier.width(Sizes.X64.dp).height(Sizes.X24.dp),
            tint =
                if (isDarkTheme) {
                    // Dark theme tints the star with the primary content color; otherwise
                    // Color.Unspecified leaves the drawable's own colors.
                    appColors().content.primary
                } else {
                    Color.Unspecified
                },
        )
    }
    // Keyed on Unit, the animation starts once when the spinner enters composition; a later
    // duration change does not restart it.
    LaunchedEffect(Unit) {
        // Zero or negative durations return before animating, so tween is never given a
        // non-positive duration.
        if (duration <= 0) return@LaunchedEffect
        // Spins from 0 to 360 degrees, then Restart jumps back to 0. With duration 250, one full
        // turn takes 250 ms. The infinite spec keeps this coroutine suspended until the spinner
        // leaves composition.
        angle.animateTo(
            targetValue = 360f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = duration, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
        )
    }
}

@Composable
fun AvatarContent(isDarkTheme: Boolean) {
    Column {
        // With a duration of 0, the rotation is not started, so this spinner shows no visible
        // rotation.
        AvatarSpinner(0, isDarkTheme)
        // Turns a full circle every 250 ms.
        AvatarSpinner(250, isDarkTheme)
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AvatarDetails(
    modifier: Modifier = Modifier,
    state: UiState,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
) {
    // spacedBy puts a fixed 12-unit gap between each child, on top of the explicit Spacer below.
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.X16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.X12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.profile_fill_wizard_generation_prompt_title),
            style = appTypography.heading.large,
            modifier = Modifier.fillMaxWidth(),
            color = appColors().content.primary,
        )
        Text(
            text = stringResource(R.string.profile_fill_wizard_generation_description),
            style = appTypography.body.regular,
            modifier = Modifier.fillMaxWidth(),
            color = appColors().content.primary,
        )
        Spacer(modifier = Modifier.height(Dimens.X16.dp))
        // The scope receiver provides sharedElement and rememberSharedContentState for the image.
        with(sharedTransitionScope) {
            // The key matches the one in AvatarGenerationView, so this 90 dp image morphs into the
            // 140 dp one when the content switches; a null URL becomes an empty ImageUrl.
            AvatarImage(
                Modifier
                    .size(Sizes.X90.dp)
                    .aspectRatio(1f)
                    .sharedElement(
                        rememberSharedContentState(key = "shared_avatar_image"),
                        animatedVisibilityScope = animatedContentScope,
                    ),
                ImageModel(ImageUrl(state.avatarUrl ?: ""), crossfade = true),
            )
        }
        // This view only shows while isComplete is false, so the argument is true here and both
        // spinners use the primary content tint.
        AvatarContent(!state.isComplete)
        // Blurred, circular copy of the avatar
        Box(
            modifier =
                Modifier
                    .wrapContentSize()
                    .clip(CircleShape)
                    .blur(Dimens.X16.dp),
        ) {
            // The enclosing Box clips this copy to a circle and blurs it; it has no shared-element
            // key, so it takes no part in the transition.
            AvatarImage(
                Modifier.size(Sizes.X140.dp).aspectRatio(1f),
                ImageModel(ImageUrl(state.avatarUrl ?: ""), crossfade = true),
            )
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AvatarGenerationView(
    modifier: Modifier = Modifier,
    url: String?,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
) {
    // The composition loads asynchronously from a raw resource, and the delegated value stays null
    // until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951621))
    // Progress goes from 0 to 1 over one play once the composition is ready; the check below
    // switches on it.
    val progress by animateLottieCompositionAsState(composition)
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.X16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.X12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedVisibility(visible = true) {
        }
        Spacer(modifier = Modifier.height(Dimens.X64.dp + Dimens.X32.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Same shared key as in AvatarDetails, pairing the two images for the transition.
            with(sharedTransitionScope) {
                // The same URL is wrapped as ImageUrl here, as in AvatarDetails.
                AvatarImage(
                    Modifier
                        .size(Sizes.X140.dp)
                        .aspectRatio(1f)
                        .sharedElement(
                            rememberSharedContentState(key = "shared_avatar_image"),
                            animatedVisibilityScope = animatedContentScope,
                        ),
                    ImageModel(ImageUrl(url ?: ""), crossfade = true),
                )
            }
            // Play the animation until it has finished once
            if (progress < 1.0f) {
                // Centered in the Box, so it is drawn over the avatar image at avatarSize height.
                LottieAnimation(
                    composition,
                    Modifier.height(avatarSize).fillMaxWidth(),
                    iterations = 2,
                )
            } else {
                // An empty Box of the same height keeps the container's size after the animation
                // ends, so the centered image does not shift.
                Box(Modifier.height(avatarSize).fillMaxWidth())
            }
        }
    }
}
