/*
 * Opens a single profile-wizard step on its own to edit one field. It reuses the step composables
 * from ProfileFillWizardScreen.kt and passes onBack as their completion callback, so a saved step
 * simply pops this route. One saveable started flag is shared by whichever step is shown, so that
 * step's view model gets its start action once per entry, even across recreation. STUDENT needs
 * ProfileFillViewModel's state and events, and StudentItemStep collects those itself.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.ProfileFillWizardViewEvent
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

/**
 * The ProfileEditItem route: the one profile wizard step that edits [screen] (the ProfileFill
 * wizard's name, username, birthday, pronoun and student steps, and the picture step, over their view models); once the step is saved
 * the route closes. A screen with no step here closes the route at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditItemScreen(entry: NavBackStackEntry, screen: WizardScreen, onBack: () -> Unit) {
    // rememberSaveable keeps the flag across configuration change and process recreation, so a
    // recreated screen does not send the step's start action again.
    val started = rememberSaveable { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("profileEditItem"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("profileEditItemBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.profile_fill_step_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The other screens (PRIVACY, GREETING, PROFILE_BACKGROUND, COMPLETED and any more)
            // have no editor here. For them the else branch calls onBack from an effect keyed on
            // the screen, once, instead of during composition.
            when (screen) {
                WizardScreen.NAME -> NameStep(entry, started, onBack)
                WizardScreen.USERNAME -> UsernameStep(entry, started, onBack)
                // This route always opens the birthday step with PROFILE_FILL. BirthdayStep
                // compares the policy with AFTER_SIGN_UP, so its create flag is false here.
                WizardScreen.BIRTHDAY -> BirthdayStep(entry, ProfileFillPolicy.PROFILE_FILL, started, onBack)
                WizardScreen.PRONOUN -> PronounStep(entry, started, onBack)
                // The callback the wizard uses to show the avatar sheet is onBack here as well, so
                // this route draws no avatar sheet and that tap leaves the route.
                WizardScreen.PROFILE_IMAGE -> PictureStep(entry, started, onBack, onBack)
                WizardScreen.SCHOOL -> SchoolStep(entry, started, onBack)
                // STUDENT gets a wrapper because StudentStep needs the wizard's view model and
                // state, which the other steps do not.
                WizardScreen.STUDENT -> StudentItemStep(entry, started, onBack)
                else -> LaunchedEffect(screen) { onBack() }
            }
        }
    }
}

/** The wizard's student step over its own driver: its school-skip dialog shows, and the reason given ends the step. */
@Composable
private fun StudentItemStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onBack: () -> Unit) {
    // This is the same entry-scoped ProfileFillViewModel the wizard uses, needed here for the
    // student flag, the skip dialog and the events.
    val wizard: ProfileFillViewModel = hiltViewModel(entry)
    val state by wizard.stateStore.stateFlow.collectAsState()
    // events is the list of pending events. Each new list restarts the effect below, which hands
    // every event to handleEvent.
    val events by wizard.observeState().collectAsState()
    // Only ShowSchoolSkipDialog keeps the route open, by setting showSchoolSkipDialog in the
    // driver's state. Every other event closes the route through onBack.
    LaunchedEffect(events) { events.forEach { wizard.handleEvent(it) { event ->
        if (event == ProfileFillWizardViewEvent.ShowSchoolSkipDialog) wizard.updateState { copy(showSchoolSkipDialog = true) }
        else onBack() } } }
    // started serves as StudentStep's schoolStarted flag and onBack as its onNext, so "no" or a
    // saved school closes the route.
    StudentStep(entry, wizard, state, started, onBack)
}
