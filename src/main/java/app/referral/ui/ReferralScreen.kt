/*
 * Lays out the referral screen and wires it to ReferralViewModel. ReferralScreen owns everything
 * stateful: the view model, its collected state, and the snackbar host, clipboard, coroutine scope
 * and scroll state handed to the effect handler. It also sends Load once. ReferralContent and
 * ReferralCodeBox only read the state and report taps, all through a single onEvent that ends at
 * viewModel::onAction, so every user action passes through the view model before anything happens.
 */
package app.referral.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.dimens.Radius
import app.text.AppText
import buttons.PrimaryButton
import dimens.Dimens as Spacing
import theme.AppTheme

// The referral screen (route ReferralCode) over ReferralViewModel: taps go in as ReferralUiAction, the view model's one-off
// ReferralAction events go through ReferralEffectHandler.

@Composable
fun ReferralCodeBox(
    code: String,
    onEvent: (ReferralUiAction) -> Unit,
) {
    // One radius serves both the clip and the background shape, so the painted area and the tap
    // area share the same corners.
    val cornerRadius = Radius.X4.size
    // The whole box, padding included, reports CopyClicked, because clickable comes before padding
    // in the chain; indication null draws no ripple on tap.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(AppTheme.colors.surface.background, RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = null, indication = null, onClick = { onEvent(ReferralUiAction.CopyClicked) })
            .testTag("referralCode")
            .padding(Spacing.X16.dp),
    ) {
        // A single reference; centerTo(parent) centers the code in both directions inside the
        // padded box.
        val codeRef = createRef()
        AppText(
            text = code,
            style = AppTheme.typography.body.bold.large,
            modifier = Modifier.constrainAs(codeRef) { centerTo(parent) },
            color = AppTheme.colors.text.primary,
        )
    }
}

/**
 * A stateless card: it reads only state.referralCode and sends CopyClicked and ShareClicked
 * through onEvent.
 */
@Composable
fun ReferralContent(
    modifier: Modifier,
    state: ReferralViewState,
    onEvent: (ReferralUiAction) -> Unit,
) {
    // One spacing value serves the outer padding, the card's inner padding and most gaps between
    // items.
    val spacing = Spacing.X16.dp
    Box(
        modifier = modifier.fillMaxWidth().padding(spacing),
    ) {
        val cornerRadius = Radius.X4.size
        // The card stands out from the screen's background in both the light and the dark theme.
        val containerColor = AppTheme.colors.surface.primary
        // Clip comes before background, so the card's content is also cut to the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("referralContainer")
                .clip(RoundedCornerShape(cornerRadius))
                .background(containerColor, RoundedCornerShape(cornerRadius))
                .padding(spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Illustration
            Icon(
                painter = painterResource(2131231266),
                contentDescription = null,
                modifier = Modifier.size(Spacing.X128.dp),
                tint = Color.Unspecified,
            )
            // Spacers give the fixed gaps, since the Column itself adds no space between children.
            Spacer(Modifier.height(spacing))
            // Title
            AppText(
                text = stringResource(2132018099),
                style = AppTheme.typography.body.bold.large,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(spacing))
            // Description
            AppText(
                text = stringResource(2132018100),
                style = AppTheme.typography.body.regular.medium,
                color = AppTheme.colors.text.secondary,
            )
            // A wider gap than the others sets the code apart from the text above it.
            Spacer(Modifier.height(Spacing.X24.dp))
            // Referral code display & copy
            ReferralCodeBox(code = state.referralCode, onEvent = onEvent)
            Spacer(Modifier.height(spacing))
            // Share button
            PrimaryButton(
                onClick = { onEvent(ReferralUiAction.ShareClicked) },
                text = stringResource(2132018106),
                modifier = Modifier.fillMaxWidth().testTag("referralShare"),
                icon = painterResource(2131231232),
                iconContentDescription = stringResource(2132018106),
            )
        }
    }
}

/**
 * Entry point of the route; onNavigateBack is only handed to the effect handler, so leaving
 * happens through view-model events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(onNavigateBack: () -> Unit) {
    // Resolved through Hilt for the current ViewModelStoreOwner, so the same instance survives
    // recompositions.
    val viewModel = hiltViewModel<ReferralViewModel>()
    // Each new value of the view model's state flow recomposes the content.
    val state = viewModel.state.stateFlow.collectAsState()
    // Remembered so the same host serves the Scaffold and the effect handler across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // With pinned behavior the bar never scrolls away; the nestedScroll modifier on the Scaffold
    // lets it react to content scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    // Kept across recompositions and passed only to the effect handler.
    val scrollState = rememberScrollState()
    // Loading the link also tracks the screen view.
    LaunchedEffect(viewModel) { viewModel.onAction(ReferralUiAction.Load) }
    // Effects from the view model are handled here; copying a code puts the share text on the
    // clipboard, sharing shows it, completing closes the screen.
    val effectHandler = remember(onNavigateBack, context, clipboardManager, scope) {
        // Rebuilt whenever one of the remember keys changes; the snackbar host and scroll state
        // are themselves remembered, so they stay the same instances.
        ReferralEffectHandler(onNavigateBack, context, snackbarHostState, clipboardManager, scope, scrollState)
    }
    // Each ReferralAction the view model emits is passed to the current handler.
    app.challenges.ObserveEvents(viewModel) { effect: ReferralAction ->
        effectHandler.handle(effect)
    }
    // The Scaffold's padding goes to the content, keeping the card below the top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.onAction(ReferralUiAction.Back) },
                        modifier = Modifier.testTag("referralBack")) {
                        // The back tap goes to the view model as Back rather than calling
                        // onNavigateBack directly.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppTheme.colors.surface.background,
    ) { padding ->
        ReferralContent(
            modifier = Modifier.padding(padding),
            state = state.value,
            onEvent = viewModel::onAction,
        )
    }
}
