/*
 * Immutable wizard view state: ordered screens, current screen, progress fraction, and flags for
 * readiness, loading, back and top navigation.
 */
package app.compose.screens

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import app.challenges.ScreenMarker

data class ProfileFillWizardViewStateV2(
    val canLoadScreen: Boolean,
    val screens: List<WizardScreenV2>,
    val currentScreen: WizardScreenV2,
    val progress: Float,
    val canGoBack: Boolean,
    val isLoading: Boolean,
    val showTopNavigation: Boolean,
) : ScreenMarker
