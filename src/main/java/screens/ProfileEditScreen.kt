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
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import app.language.LoadProfile
import app.language.ProfileViewModel
import app.navigation.bottomsheet.NavigationActions
import app.profile.privacy.OnPrivacySelected
import app.profile.privacy.PrivacyOption
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import profile.pronoun.model.HeHimPronoun
import profile.pronoun.model.SheHerPronoun
import profile.pronoun.model.TheyThemPronoun
import app.profile.wizard.ProfileEdition
import tracking.trackScreenView
import app.profile.privacy.LoadProfile as LoadPrivacy
import app.profile.privacy.ProfileViewModel as PrivacyViewModel

/**
 * The ProfileEdit route: the own profile's items (name, username, pronouns, school) from the
 * profile view model ([ProfileViewModel]) and its visibility, chosen and saved through the privacy
 * view model ([PrivacyViewModel]). An item whose wizard step [ProfileEditItemScreen] draws opens
 * that step (the ProfileEditItem route).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val profileViewModel: ProfileViewModel = hiltViewModel(entry)
    val privacyViewModel: PrivacyViewModel = hiltViewModel(entry)
    // The tree's app/navigation/ProfileEditViewModel OnCreate reports the screen (profile_edit).
    LaunchedEffect(profileViewModel) { trackScreenView(profileViewModel.analytics, ProfileEdition.INSTANCE); profileViewModel.onAction(LoadProfile) }
    LaunchedEffect(privacyViewModel) { privacyViewModel.onAction(LoadPrivacy) }
    val profile by profileViewModel.viewState.state.collectAsState()
    val privacy by privacyViewModel.stateStore.state.collectAsState()
    Scaffold(
        modifier = Modifier.testTag("profileEdit"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.profile_edit_title)) },
                navigationIcon = {
                    IconButton(onClick = navigation::goBack, modifier = Modifier.testTag("profileEditBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxWidth().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val pronouns = when (profile.basicInfo?.pronouns) {
                null -> null
                HeHimPronoun -> stringResource(R.string.profile_fill_step_pronoun_he)
                SheHerPronoun -> stringResource(R.string.profile_fill_step_pronoun_she)
                TheyThemPronoun -> stringResource(R.string.profile_fill_step_pronoun_they)
                else -> stringResource(R.string.profile_fill_step_pronoun_other)
            }
            Item(stringResource(R.string.settings_username), profile.displayName, null, navigation)
            Item(stringResource(R.string.profile_edit_username), profile.basicInfo?.username, WizardScreen.USERNAME, navigation)
            Item(stringResource(R.string.profile_edit_pronouns), pronouns, WizardScreen.PRONOUN, navigation)
            Item(stringResource(R.string.profile_edit_birthday), null, WizardScreen.BIRTHDAY, navigation)
            Item(stringResource(R.string.profile_edit_school), profile.school?.name, WizardScreen.SCHOOL, navigation)
            Text(stringResource(R.string.profile_edit_visibility), style = MaterialTheme.typography.titleSmall)
            listOf(PrivacyOption.PUBLIC to R.string.profile_edit_public, PrivacyOption.PRIVATE to R.string.profile_edit_private).forEach { (option, label) ->
                Row(
                    Modifier.fillMaxWidth().selectable(privacy.privacyType == option) { privacyViewModel.onAction(OnPrivacySelected(option)) }
                        .testTag("profileEditPrivacy_" + option.name),
                ) {
                    RadioButton(selected = privacy.privacyType == option, onClick = null)
                    Text(stringResource(label), modifier = Modifier.padding(start = 8.dp))
                }
            }
            Button(
                onClick = privacy.buttonState.onClick,
                enabled = privacy.buttonState.isEnabled && !privacy.buttonState.isLoading,
                modifier = Modifier.testTag("profileEditPrivacySave"),
            ) { Text(stringResource(R.string.privacy_step_save)) }
        }
    }
}

/** One profile item: its label and value; [step], when given, opens that wizard step to edit it. */
@Composable
private fun Item(label: String, value: String?, step: WizardScreen?, navigation: NavigationActions) {
    Column(
        Modifier.fillMaxWidth()
            .then(if (step != null) Modifier.clickable { navigation.openRoute(ProfileEditItem(step), null) } else Modifier)
            .testTag("profileEditItem_" + (step?.name ?: label)),
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value.orEmpty(), style = MaterialTheme.typography.bodyLarge)
    }
}
