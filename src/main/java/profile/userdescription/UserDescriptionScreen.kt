/*
 * Draws the user description step of the profile wizard and wires it to its view model. Screen
 * gets the view model from Koin, collects its state, pushes the button state up to the wizard host
 * and forwards submit events to it. Content is stateless: it only renders the state and reports
 * edits as OnTextChanged actions.
 */
package profile.userdescription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.work.n
import app.compose.screens.LocalWizardScreen
import app.dimens.IconSize
import app.dimens.Spacing
import app.inputstatus.TextFieldStatus
import app.text.AppText
import app.textfield.AppTextField
import app.theme.AppTheme
import app.wizard.WizardTopBar
import org.koin.androidx.compose.koinViewModel

/**
 * Used below as the text field's minimum height.
 */
val padding = 200.dp

@Composable
fun Content(
    state: ProfileUserDescriptionViewState,
    onViewAction: (ProfileUserDescriptionViewActions) -> Unit,
) {
    // The column scrolls and adds keyboard padding, so the field stays reachable while typing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.X16.value),
        verticalArrangement = Arrangement.spacedBy(Spacing.X20.value),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.X12.value),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(2131231288),
                contentDescription = null,
                modifier = Modifier.size(IconSize.X80.value),
                tint = Color.Unspecified,
            )
            AppText(
                stringResource(2132017951),
                AppTheme.colors.text.primary,
                style = AppTheme.typography.heading.medium,
            )
        }
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = padding),
            label = stringResource(2132017950),
            value = state.prompt,
            status = if (state.inputNotValid) TextFieldStatus.ERROR else TextFieldStatus.FILLED,
            placeholder = stringResource(2132017949),
            maxLines = 10,
            maxLength = 100,
            onValueChange = { previousValue -> onViewAction(OnTextChanged(previousValue)) },
        )
    }
}

@Composable
fun Screen() {
    val vm = koinViewModel<UserDescriptionViewModel>()
    val onDismiss = LocalWizardScreen.current
    val state by vm.state.flow.collectAsState()

    // Re-runs whenever buttonState changes, keeping the wizard host's shared submit button in step
    // with this screen.
    LaunchedEffect(state.buttonState) {
        onDismiss.setButtonState(state.buttonState)
    }

    // The top bar's callback resets the button state, which drops any loading or disabled flag.
    WizardTopBar(contentLayoutLabel = "ProfileUserDescriptionScreen", null) {
        vm.onViewAction(ResetAction)
    }

    // Collects the one-off events emitted by the view model
    n(vm) {
        when (it) {
            // Submit is sent after saving or for an empty prompt, and it advances the wizard.
            UiEvent.Submit -> onDismiss.onSubmitScreen()
        }
    }

    Content(state = state, onViewAction = vm::onViewAction)
}
