/*
 * Lays out one profile-wizard screen as a full-size column: the screen's content, with a
 * full-width primary button under it. The button is driven entirely by the passed
 * SubmitButtonState.
 */
package app.onboarding3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import buttons.PrimaryButton
import dimens.Dimens

/**
 * One wizard screen: its content fills the space above, and the screen's submit button (the state
 * the screen published through [wizardLocal]) stays at the bottom.
 */
@Composable
fun WizardLayout(
    submitState: SubmitButtonState,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the content all the height the button leaves free, so the button sits
        // at the bottom however short the content is.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            content()
        }
        // The button's text is a string resource id, and the wizardSubmit tag lets tests find the
        // button.
        PrimaryButton(
            onClick = submitState.onClick,
            text = stringResource(submitState.text),
            modifier = Modifier.fillMaxWidth().padding(Dimens.X16.dp).testTag("wizardSubmit"),
            enabled = submitState.isEnabled,
            isLoading = submitState.isLoading,
        )
    }
}
