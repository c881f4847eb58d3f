/*
 * Hosts one wizard screen: it remembers a WizardSubmitHolder, hands it to descendants through
 * wizardLocal, and renders WizardLayout with the submit-button state those descendants stored for
 * this screen.
 */
package app.onboarding3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import kotlinx.coroutines.flow.map

/**
 * Has no default, so reading it outside ProfileFillScreen throws.
 */
val wizardLocal = staticCompositionLocalOf<WizardSubmitHolder> {
    throw IllegalStateException("Not present")
}

@Composable
fun ProfileFillScreen(
    wizardScreen: WizardScreen,
    onSubmitScreen: () -> Unit,
    content: @Composable () -> Unit,
) {
    // remember has no keys, so a later onSubmitScreen lambda is not picked up.
    val submitHolder = remember {
        WizardSubmitHolder(onSubmitScreen)
    }

    // A screen with no stored state gets the default enabled Continue button.
    val submitButtonState by submitHolder.buttonStates
        .map { it[wizardScreen] ?: SubmitButtonState() }
        .collectAsState(SubmitButtonState())

    CompositionLocalProvider(
        wizardLocal provides submitHolder
    ) {
        WizardLayout(
            submitState = submitButtonState,
            content = content
        )
    }
}
