/*
 * Lists the profile's fields and its visibility from ProfileEditViewModel's state. LABELS and
 * EDITABLE decide each item's title and whether tapping it does anything. Taps only send actions:
 * the view model answers with effects, and NavigationEffectCollector turns those into goBack or
 * openRoute(ProfileEditItem(...)). The visibility rows send OnPrivacySelected and mark whichever
 * option the state's privacyType then holds.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.challenges.ObserveEvents
import app.navigation.BackClicked
import app.navigation.NavigationEffectCollector
import app.navigation.OnCreateEvent
import app.navigation.OnItemClicked
import app.navigation.OnPrivacySelected
import app.navigation.ProfileEditViewModel
import app.navigation.bottomsheet.NavigationActions
import app.profile.privacy.PrivacyOption
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import theme.AppTheme

/** Each item's label; the items [ProfileEditItemScreen] draws a step for open that step to edit it. */
private val LABELS = mapOf(WizardScreen.NAME to R.string.settings_username,
    WizardScreen.USERNAME to R.string.profile_edit_username,
    WizardScreen.PRONOUN to R.string.profile_edit_pronouns, WizardScreen.BIRTHDAY to R.string.profile_edit_birthday,
    WizardScreen.STUDENT to R.string.profile_fill_step_student_title, WizardScreen.SCHOOL to R.string.profile_edit_school)
/**
 * Only items whose wizardScreen is in this set get a click handler; the others are drawn but do
 * nothing. The set matches LABELS' keys, and ProfileEditItemScreen has a step for each of these
 * screens.
 */
private val EDITABLE = setOf(WizardScreen.NAME, WizardScreen.USERNAME, WizardScreen.PRONOUN, WizardScreen.BIRTHDAY,
    WizardScreen.STUDENT, WizardScreen.SCHOOL)

/**
 * The ProfileEdit route over [ProfileEditViewModel]: the own profile's items (basic and
 * education, the school only for a student) and its visibility, saved when chosen. An item whose wizard step
 * [ProfileEditItemScreen] draws opens that step (the ProfileEditItem route) through the view model's effect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    // Scoped to this back-stack entry, so the state survives recomposition while the route is
    // open.
    val viewModel: ProfileEditViewModel = hiltViewModel(entry)
    // Keyed on the view model and guarded by no saved flag, so OnCreateEvent is sent on first
    // composition and again whenever the composition is recreated with the same view model.
    LaunchedEffect(viewModel) { viewModel.onAction(OnCreateEvent.INSTANCE) }
    val state by viewModel.viewState.state.collectAsState()
    // The collector's first callback handles the back effect. The second receives an open-item
    // effect's payload, wraps it in ProfileEditItem and opens it with null as openRoute's second
    // argument.
    ObserveEvents(viewModel, NavigationEffectCollector(navigation::goBack) { navigation.openRoute(ProfileEditItem(it),
        null) })
    Scaffold(
        modifier = Modifier.testTag("profileEdit"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.profile_edit_title)) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.onAction(BackClicked) },
                        modifier = Modifier.testTag("profileEditBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.settings_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxWidth().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            (state.itemsBasic + state.itemsEducation).forEach { item ->
                Column(
                    Modifier.fillMaxWidth()
                        .then(if (item.wizardScreen in EDITABLE) Modifier.clickable {
                            // The whole item is sent. Which route opens, if any, is decided by the
                            // view model's answering effect, not here.
                            viewModel.onAction(OnItemClicked(item)) } else Modifier)
                        .testTag("profileEditItem_" + item.wizardScreen.name),
                ) {
                    // An item whose screen has no entry in LABELS gets no title line, only its
                    // value.
                    LABELS[item.wizardScreen]?.let { Text(stringResource(it),
                        style = AppTheme.typography.body.bold.small) }
                    // A null value is drawn as an empty line, so the item still keeps its place in
                    // the list.
                    Text(item.value.orEmpty(), style = AppTheme.typography.body.regular.large)
                }
            }
            Text(stringResource(R.string.profile_edit_visibility), style = AppTheme.typography.body.bold.medium)
            // Only PUBLIC and PRIVATE are offered, each paired with its label, in that order.
            listOf(PrivacyOption.PUBLIC to R.string.profile_edit_public,
                PrivacyOption.PRIVATE to R.string.profile_edit_private).forEach { (option, label) ->
                Row(Modifier.fillMaxWidth().selectable(state.privacyType == option) {
                    viewModel.onAction(OnPrivacySelected(option)) }.testTag("profileEditPrivacy_" + option.name)) {
                    // The radio has no onClick of its own, so the row's selectable modifier takes
                    // the tap and the row is read as one choice.
                    RadioButton(selected = state.privacyType == option, onClick = null)
                    Text(stringResource(label), modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
