/*
 * Draws the school-search step: a query field, one selectable row per school and a submit button,
 * all read from the view model's state. Typing, row taps and submit become actions on the view
 * model. A caller-owned flag limits the opening action to once, and every event the view model
 * hands back ends the step through onSaved.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import co.landero.luzia.R
import onboarding.school.OnQueryChanged
import onboarding.school.OnSchoolSelected
import onboarding.school.ProfileSchoolViewModel
import onboarding.school.SchoolSkip
import theme.AppTheme

/**
 * The school step (WizardScreen.SCHOOL) over [ProfileSchoolViewModel]: opening it starts the search
 * (SchoolSkip), the query lists the country's schools,
 * and the button saves the picked one; its DismissEvent ends the step.
 */
@Composable
internal fun SchoolStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfileSchoolViewModel = hiltViewModel(entry)
    val state by viewModel.viewStateStore.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    // SchoolSkip is sent only while the caller's started flag is false, so re-entering composition
    // does not repeat it.
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(SchoolSkip)
        }
    }
    // The callback ignores which event it receives and always calls onSaved, so any event that
    // handleEvent forwards ends the step.
    LaunchedEffect(events) { events.forEach { viewModel.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.profile_edit_school), style = AppTheme.typography.heading.medium)
    // The field shows state.query rather than local text, so each keystroke appears only after the
    // view model writes it back into the state.
    OutlinedTextField(
        value = state.query,
        onValueChange = { viewModel.onAction(OnQueryChanged(it)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("profileSchoolQuery"),
    )
    Column {
        // Both selection and the row's test tag go by school.id, so two schools with the same id
        // are selected together.
        state.schools.forEach { school ->
            Row(
                modifier = Modifier.fillMaxWidth().testTag("profileSchool_" + school.id)
                    .selectable(selected = school.id == state.selectedSchoolId,
                        onClick = { viewModel.onAction(OnSchoolSelected(school.id)) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = school.id == state.selectedSchoolId, onClick = null)
                Column {
                    Text(school.title)
                    Text(school.description, style = AppTheme.typography.body.regular.small)
                }
            }
        }
    }
    // Submit is disabled while loading even when the button state allows it, which prevents a
    // second submit during a save.
    Button(
        onClick = state.buttonState.onClick,
        enabled = state.buttonState.isEnabled && !state.isLoading,
        modifier = Modifier.fillMaxWidth().testTag("profileFillSubmit"),
    ) {
        // While loading, a 20 dp spinner replaces the button label, so the button keeps its place.
        if (state.isLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        else Text(stringResource(state.buttonState.text))
    }
}
