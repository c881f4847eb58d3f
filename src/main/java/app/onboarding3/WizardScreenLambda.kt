/*
 * Builds the body lambda for the wizard's scaffold, applying the scaffold's padding to a full-size
 * column that hosts the current wizard screen. That screen stacks a top bar with an optional skip
 * action, a progress indicator, the screen body and the action row. User input goes back up as
 * OnboardingEvent values through onNavigate, and the view state is only read here.
 */
package app.onboarding3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.ProfileFillScreen
import app.components.WizardActions
import app.components.WizardProgress
import app.components.WizardTopBar
import app.dimens.Corners
import app.dimens.Spacing
import app.modifiers.clipWith
import app.modifiers.noRippleClickable
import app.text.AppText
import app.theme.AppTheme

// Scaffold content of the profile fill wizard; hosts the current wizard screen.
internal fun wizardScaffoldContent(
    state: ProfileFillWizardViewState,
    onNavigate: (OnboardingEvent) -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.X16.size),
    ) {
        // The container's back handling is sent as OnBackClicked, and the scope it supplies is
        // passed on to WizardActions.
        WizardScreenContainer(state.screen, { onNavigate(OnBackClicked) }) { scope ->
            val horizontalAlignment = if (state.isStudent) Alignment.CenterHorizontally else Alignment.Start
            // In student state the whole column is centered; otherwise its content aligns to the
            // start.
            Column(horizontalAlignment = horizontalAlignment) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing.X4.size),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Gets onNavigate directly, so its events go up unchanged.
                    WizardTopBar(state.canGoBack, state.canClose, onNavigate)

                    // This weighted spacer pushes the skip text to the row's end.
                    Spacer(modifier = Modifier.weight(1f))

                    // The skip text and its trailing gap appear only when the current screen
                    // allows skipping.
                    if (state.screen.canSkip) {
                        // Clipping before the click modifier rounds the touch area, and the
                        // padding after it enlarges that area.
                        AppText(
                            stringResource(2132018070),
                            AppTheme.typography.bodyMedium,
                            Modifier
                                .clipWith(RoundedCornerShape(Corners.X3.size))
                                .noRippleClickable(onClick = { onNavigate(OnSkipClicked) })
                                .padding(Spacing.X8.size),
                            AppTheme.colors.text.secondary,
                        )
                        Spacer(modifier = Modifier.width(Spacing.X8.size))
                    }
                }

                WizardProgress(state.progress)

                // Weight 1f gives the screen body all the height left after the top rows, which
                // keeps WizardActions at the bottom.
                ProfileFillScreen(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state,
                    onNavigate,
                )

                WizardActions(state, scope)
            }
        }
    }
}
