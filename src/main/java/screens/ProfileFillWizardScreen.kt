/*
 * Runs the profile-fill wizard. ProfileFillViewModel, scoped to the route's back-stack entry,
 * holds the current step, progress, top icon and student flags, and ProfileFillWizardScreen draws
 * the one composable that matches the current step. Each step composable gets its own entry-scoped
 * view model, starts it once through a saveable flag, draws that view model's state and button,
 * and reports a finished save through its callback, which the wizard maps to RetryAction. Every
 * view model's events arrive as a list through observeState() and are consumed with handleEvent
 * inside a LaunchedEffect keyed on that list. ProfileEditItemScreen reuses the same step
 * composables with its own callbacks.
 */
package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import app.onboarding.OnBackgroundSelected
import app.onboarding.ProfileBackgroundAction
import app.onboarding.ProfileViewModel as ProfileBackgroundViewModel
import coil.compose.AsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.onboarding2.BirthdayViewModel
import app.onboarding2.DateSelected
import app.onboarding2.OnCreateEvent
import app.lambda.ProfileNameViewModel
import app.profile.ProfileGreetingCollector
import app.profile.ProfileGreetingViewModel
import kotlinx.coroutines.flow.filterNotNull
import app.onboarding3.SubmitButtonState
import app.onboarding3.AvatarSheetAction
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.OnAvatarClosed
import app.onboarding3.OnCreate
import app.onboarding3.OnScreenLoaded
import app.onboarding3.OnStudentChanged
import app.onboarding3.OnSubmitSkipReason
import app.onboarding3.ProfileFillWizardViewAction
import app.onboarding3.ProfileFillWizardViewEvent
import app.onboarding3.ProfileFillWizardViewState
import app.onboarding3.scrollToEndEffect
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import onboarding.school.AddSchoolLater
import onboarding.school.NoNeedToConnect
import onboarding.school.NotSchoolStudent
import onboarding.school.OtherSpecify
import onboarding.school.SchoolNotFound
import onboarding.school.SchoolOption
import app.profile.privacy.OnPrivacySelected
import app.profile.privacy.PrivacyOption
import app.profile.privacy.ProfileViewModel as ProfilePrivacyViewModel
import app.profile.username.DateField
import app.profile.username.DocumentType
import app.profile.username.OnUserNameChanged
import app.profile.username.ProfileUsernameViewModel
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import java.time.LocalDate
import profile.pronoun.LoadProfile
import profile.pronoun.OnPronounSelected
import profile.pronoun.ProfilePronounViewModel
import profile.pronoun.model.HeHimPronoun
import profile.pronoun.model.OtherPronoun
import profile.pronoun.model.SheHerPronoun
import profile.pronoun.model.TheyThemPronoun
import theme.AppTheme

/**
 * The ProfileFill route: the profile wizard's steps that fill what the route's callers ask for (the
 * landing/Chats profile prompts and the Signup screen's exit for a profile without a name or
 * birthdate), in the order of WizardScreen: the greeting (ProfileGreetingViewModel), the picture (PictureStep; its
 * avatar choice opens AvatarSheet), the background (app.onboarding.ProfileViewModel), the name
 * (ProfileNameViewModel), the username (ProfileUsernameViewModel, saved once the name is available), the birthday
 * (BirthdayViewModel, saved for a full user), the pronouns (ProfilePronounViewModel) and the profile's visibility
 * (the privacy step's ProfileViewModel).
 * The wizard's driver is ProfileFillViewModel: its steps (student and completed included), current step, progress,
 * back and top icon. Each step's button is the one its view model publishes; the step's "done" event sends the
 * driver's RetryAction (next; ChatAction is the skip), and its WizardCompleted leaves through [onDone]. Under
 * GUEST_FILL the driver loads no step and the wizard goes back. The top icon's BACK goes one step back, its CLOSE
 * leaves through [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileFillWizardScreen(
    entry: NavBackStackEntry,
    policy: ProfileFillPolicy,
    onDone: () -> Unit,
    onBack: () -> Unit,
) {
    // Scoped to this back-stack entry, so every step composable that asks for the same view model
    // class with this entry gets the same instance.
    val wizard: ProfileFillViewModel = hiltViewModel(entry)
    val state by wizard.stateStore.stateFlow.collectAsState()
    // This is the driver's list of pending events; the effect below consumes them each time the
    // list changes.
    val events by wizard.observeState().collectAsState()
    // Kept across recreation, so a restored route whose driver already has a screen does not send
    // OnCreate again.
    val created = rememberSaveable { mutableStateOf(false) }
    val focus = LocalFocusManager.current
    LaunchedEffect(wizard) {
        // OnCreate is sent when the route is new, and also when created is already true but
        // canLoadScreen is false, so a driver without a screen is asked again. Because the effect
        // is keyed on the view model, this check runs once per view model instance.
        if (!created.value || !state.canLoadScreen) {
            created.value = true
            wizard.onAction(OnCreate(policy))
        }
    }
    // Re-keyed on every new events list. handleEvent is given each event together with the lambda
    // that reacts to it.
    LaunchedEffect(events) {
        events.forEach { event ->
            wizard.handleEvent(event) {
                when (it) {
                    // Focus is cleared as navigation starts, so a text field of the step being
                    // left does not keep focus or the keyboard into the next step.
                    ProfileFillWizardViewEvent.NavigationStarted -> focus.clearFocus()
                    ProfileFillWizardViewEvent.WizardCompleted -> onDone()
                    ProfileFillWizardViewEvent.SheetDismissed -> onBack()
                    // The dialog flag lives in the driver's state, so StudentStep, which reads
                    // that state, draws the dialog.
                    ProfileFillWizardViewEvent.ShowSchoolSkipDialog -> wizard.updateState {
                        copy(showSchoolSkipDialog = true) }
                }
            }
        }
    }
    // Returning here skips everything below, so the step flags are first remembered only once a
    // screen can load. Under any policy other than GUEST_FILL, the screen stays blank until
    // canLoadScreen turns true.
    if (!state.canLoadScreen) {
        if (policy == ProfileFillPolicy.GUEST_FILL) LaunchedEffect(Unit) { onBack() }
        return
    }
    // The driver receives each step's screenName whenever currentScreen changes, including the
    // first screen shown.
    LaunchedEffect(state.currentScreen) { wizard.onAction(OnScreenLoaded(state.currentScreen.screenName)) }
    // Each step's view model is started once per route entry (its start launches collectors).
    val usernameStarted = rememberSaveable { mutableStateOf(false) }
    val birthdayStarted = rememberSaveable { mutableStateOf(false) }
    val pronounStarted = rememberSaveable { mutableStateOf(false) }
    val nameStarted = rememberSaveable { mutableStateOf(false) }
    val privacyStarted = rememberSaveable { mutableStateOf(false) }
    val pictureStarted = rememberSaveable { mutableStateOf(false) }
    val backgroundStarted = rememberSaveable { mutableStateOf(false) }
    val schoolStarted = rememberSaveable { mutableStateOf(false) }
    // Uses remember, not rememberSaveable, so an open avatar sheet is closed again when the
    // activity is recreated.
    val showAvatars = remember { mutableStateOf(false) }
    val scroll = rememberScrollState()
    // Runs again whenever isStudent changes, handing scrollToEndEffect the new value and the
    // column's scroll state.
    LaunchedEffect(state.isStudent) { scrollToEndEffect(state.isStudent, scroll) }
    // This one callback is every step's save or next callback. RetryAction asks the driver to move
    // on, whichever step is shown.
    val next: () -> Unit = { wizard.onAction(ProfileFillWizardViewAction.RetryAction) }
    // System back is intercepted only while canGoBack is true, and then it sends the same
    // DismissAction as the BACK icon. While canGoBack is false, back goes to the next handler,
    // normally the navigation host.
    BackHandler(enabled = state.canGoBack) { wizard.onAction(ProfileFillWizardViewAction.DismissAction) }
    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("profileFillScreen"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    // BACK goes a step back; CLOSE dismisses the wizard (SheetDismissed leaves through onBack).
                    state.topIcon?.let { icon ->
                        IconButton(onClick = { wizard.onAction(
                            if (icon == AvatarSheetAction.BACK) ProfileFillWizardViewAction.DismissAction
                            else ProfileFillWizardViewAction.DismissEvent) },
                            modifier = Modifier.testTag("profileFillBack")) {
                            // The icon follows topIcon the same way the click does: BACK draws an
                            // arrow and any other value draws a close icon. A null topIcon draws
                            // no button at all.
                            if (icon == AvatarSheetAction.BACK) Icon(Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.profile_fill_step_back))
                            else Icon(Icons.Filled.Close,
                                contentDescription = stringResource(R.string.profile_fill_step_close))
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(scroll).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // progress is passed as a lambda, so the bar reads a new value when it draws, without
            // needing the column to recompose.
            LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
            // Screens without a case of their own fall to the else branch. That branch draws
            // BirthdayStep with the route's policy, so BIRTHDAY and any screen not listed here
            // shows the birthday step.
            when (state.currentScreen) {
                // Each step keeps its own saveable flag, so going back to a step already visited
                // in this entry does not resend its start action.
                WizardScreen.USERNAME -> UsernameStep(entry, usernameStarted, next)
                WizardScreen.PRONOUN -> PronounStep(entry, pronounStarted, next)
                WizardScreen.NAME -> NameStep(entry, nameStarted, next)
                WizardScreen.PRIVACY -> PrivacyStep(entry, privacyStarted, next)
                WizardScreen.PROFILE_IMAGE -> {
                    // The trailing lambda is the picture step's way to open the avatar sheet drawn
                    // right below it.
                    PictureStep(entry, pictureStarted, next) { showAvatars.value = true }
                    // The avatar sheet (app/ui4/DispatchLambda case 19): closing it hides it and tells the driver
                    // whether an avatar was made.
                    if (showAvatars.value) AvatarSheet(entry) { showAvatars.value = false;
                        wizard.onAction(OnAvatarClosed(it)) }
                }
                // The greeting has no started flag; its effect collects the profile again each
                // time the step enters composition.
                WizardScreen.GREETING -> GreetingStep(entry, next)
                WizardScreen.PROFILE_BACKGROUND -> BackgroundStep(entry, backgroundStarted, next)
                // The student step receives the school's flag because the school step is drawn
                // inside it.
                WizardScreen.STUDENT -> StudentStep(entry, wizard, state, schoolStarted, next)
                WizardScreen.COMPLETED -> {
                    Text(stringResource(R.string.profile_fill_step_completed),
                        style = AppTheme.typography.heading.medium)
                    // COMPLETED's button sends the same RetryAction as every step. Leaving happens
                    // only through WizardCompleted, which is handled above by calling onDone.
                    SubmitButton(SubmitButtonState(onClick = next))
                }
                else -> BirthdayStep(entry, policy, birthdayStarted, next)
            }
            // A skippable step (WizardScreen.canSkip: the pronouns) offers the driver's skip (ChatAction).
            if (state.currentScreen.canSkip) TextButton(onClick = {
                wizard.onAction(ProfileFillWizardViewAction.ChatAction) }, modifier = Modifier.fillMaxWidth()
                .testTag("profileFillSkip")) {
                Text(stringResource(R.string.profile_fill_step_skip))
            }
        }
    }
}

/**
 * The STUDENT step: "no" (OnStudentChanged(false)) goes on; "yes" makes the wizard's isStudent true, which shows the
 * school step (SchoolStep) below: its save goes on, and Skip asks the wizard for the skip-school dialog.
 */
@Composable
internal fun StudentStep(entry: NavBackStackEntry, wizard: ProfileFillViewModel, state: ProfileFillWizardViewState,
    schoolStarted: MutableState<Boolean>, onNext: () -> Unit) {
    // STUDENT step; everything here reads the driver's state passed in, not a view model of its
    // own.
    Text(stringResource(R.string.profile_fill_step_student_title), style = AppTheme.typography.heading.medium)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // "Yes" only sets the flag. The step stays, and the school part below appears once the
        // driver's isStudent turns true.
        OutlinedButton(onClick = { wizard.onAction(OnStudentChanged(true)) },
            modifier = Modifier.testTag("profileFillStudentYes")) {
            Text(stringResource(R.string.profile_fill_step_student_yes))
        }
        // "No" sends the flag and then onNext, in that order, so the driver has the answer before
        // it is asked to move on.
        OutlinedButton(onClick = { wizard.onAction(OnStudentChanged(false)); onNext() },
            modifier = Modifier.testTag("profileFillStudentNo")) {
            Text(stringResource(R.string.profile_fill_step_student_no))
        }
    }
    if (state.isStudent) {
        // Keyed on Unit inside the branch, so the school sub-step is reported each time the school
        // part enters composition, that is, each time isStudent turns true.
        LaunchedEffect(Unit) { wizard.onAction(OnScreenLoaded(WizardScreen.SCHOOL.screenName)) }
        // The school part ends the student step through the same onNext when it saves.
        SchoolStep(entry, schoolStarted, onNext)
        // Skip sends UiState and does not open the dialog itself. The dialog shows only after the
        // driver emits ShowSchoolSkipDialog and the screen's handler sets showSchoolSkipDialog.
        TextButton(onClick = { wizard.onAction(ProfileFillWizardViewAction.UiState) },
            modifier = Modifier.fillMaxWidth().testTag("profileFillSchoolSkip")) {
            Text(stringResource(R.string.profile_fill_step_skip))
        }
    }
    if (state.showSchoolSkipDialog) {
        // The reasons of onboarding.school; the one picked goes to OnSubmitSkipReason (which goes on), a dismissal to
        // LannoTorViewModel.
        var picked by remember { mutableStateOf<SchoolOption?>(null) }
        var other by remember { mutableStateOf("") }
        // Continue stays disabled until a reason is picked. For the free-text reason, a new
        // OtherSpecify carrying the typed text is sent: typing "abc" sends OtherSpecify("abc"),
        // and an untouched field sends it with an empty text.
        AlertDialog(
            onDismissRequest = { wizard.onAction(ProfileFillWizardViewAction.LannoTorViewModel) },
            title = { Text(stringResource(R.string.profile_fill_step_school_skip_title)) },
            text = {
                Column {
                    // The list's OtherSpecify holds an empty text; the typed text is added only
                    // when the reason is submitted.
                    listOf(AddSchoolLater.ADD_SCHOOL_LATER, NotSchoolStudent.NOT_SCHOOL_STUDENT,
                        NoNeedToConnect.NO_NEED_TO_CONNECT, SchoolNotFound.SCHOOL_NOT_ON_LIST,
                        OtherSpecify("")).forEach { option ->
                        Row(Modifier.fillMaxWidth().testTag("profileFillSkipReason").selectable(
                            selected = option == picked, onClick = { picked = option }),
                            verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = option == picked, onClick = null)
                            Text(stringResource(option.stringResId))
                        }
                    }
                    // The text field is shown only while the picked reason is an OtherSpecify.
                    // Picking another reason hides the field but keeps its text.
                    if (picked is OtherSpecify) OutlinedTextField(value = other, onValueChange = { other = it },
                        singleLine = true, modifier = Modifier.fillMaxWidth().testTag("profileFillSkipOther"))
                }
            },
            confirmButton = {
                TextButton(onClick = { picked?.let { wizard.onAction(OnSubmitSkipReason(
                    if (it is OtherSpecify) OtherSpecify(other) else it)) } },
                    enabled = picked != null, modifier = Modifier.testTag("profileFillSkipSubmit")) { Text(
                        stringResource(R.string.action_continue)) }
            },
        )
    }
}

/**
 * The GREETING step: the profile's name, collected into [ProfileGreetingViewModel] by [ProfileGreetingCollector]; its
 * button goes on.
 */
@Composable
private fun GreetingStep(entry: NavBackStackEntry, onNext: () -> Unit) {
    // Entry-scoped, like every step's view model, so it is shared with any other screen that uses
    // this entry.
    val viewModel: ProfileGreetingViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.stateFlow.collectAsState()
    // One collector is built per view model and fed every non-null profile from observeProfile.
    // Null emissions are dropped, and collection lasts as long as the step stays in composition.
    LaunchedEffect(viewModel) { ProfileGreetingCollector(viewModel).let { c ->
        viewModel.getUserProfileUseCase.observeProfile().filterNotNull().collect { c.collect(it) } } }
    // An empty displayName, for example before the first profile arrives, picks the anonymous
    // greeting; otherwise the name is formatted into home_greeting.
    Text(if (state.displayName.isEmpty()) stringResource(R.string.home_greeting_anonymous) else stringResource(
        R.string.home_greeting, state.displayName),
        style = AppTheme.typography.heading.medium)
    // This button state is built here with only onClick set, so its other fields take
    // SubmitButtonState's defaults.
    SubmitButton(SubmitButtonState(onClick = onNext))
}

/**
 * The PROFILE_BACKGROUND step: the backgrounds, the profile's own picked once loaded; the button saves the picked one
 * and its Done goes on.
 */
@Composable
private fun BackgroundStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfileBackgroundViewModel = hiltViewModel(entry)
    val state by viewModel.state.stateFlow.collectAsState()
    val events by viewModel.observeState().collectAsState()
    // The flag makes OnLoad run once per route entry, even if the step leaves composition and
    // comes back.
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(ProfileBackgroundAction.OnLoad)
        }
    }
    // The lambda ignores which event it receives and calls onSaved for each one.
    LaunchedEffect(events) { events.forEach { viewModel.handleEvent(it) { onSaved() } } }
    // withIndex keeps each URL's position before chunking, so OnBackgroundSelected carries the
    // position in backgroundUrls, not in the row. With 6 URLs the rows hold indexes 0 to 3 and 4
    // to 5, and the second row's first image sends 4.
    state.backgroundUrls.withIndex().chunked(4).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The selected image gets a 3 dp accent border and the others a 0 dp border, so the
            // sizes stay equal.
            row.forEach { (index, url) ->
                AsyncImage(model = url, contentDescription = null,
                    modifier = Modifier.size(64.dp).testTag("profileFillBackground")
                    .border(if (index == state.backgroundSelected) 3.dp else 0.dp, AppTheme.colors.accent.main)
                    .selectable(selected = index == state.backgroundSelected,
                        onClick = { viewModel.onAction(OnBackgroundSelected(index)) }))
            }
        }
    }
    // The button state comes from the view model, so its enabled and loading flags follow the
    // save.
    SubmitButton(state.buttonState)
}

/**
 * The USERNAME step: its start action is DateField, every keystroke goes to the view model, and
 * any handled event counts as saved.
 */
@Composable
internal fun UsernameStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfileUsernameViewModel = hiltViewModel(entry)
    val state by viewModel.stateStore.stateFlow.collectAsState()
    val events by viewModel.eventStore.observeState().collectAsState()
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(DateField)
        }
    }
    // Events come from the view model's eventStore, and any handled event calls onSaved.
    LaunchedEffect(events) { events.forEach { viewModel.eventStore.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.username_needed_title), style = AppTheme.typography.heading.medium)
    Text(stringResource(R.string.username_needed_subtitle), style = AppTheme.typography.body.regular.medium)
    // The field shows state.username, so the text changes only as the view model updates it after
    // OnUserNameChanged.
    OutlinedTextField(
        value = state.username,
        onValueChange = { viewModel.onAction(OnUserNameChanged(it)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("profileFillUsername"),
    )
    // TAKEN and ERROR each show their own message; any other status shows nothing.
    when (state.usernameStatus) {
        DocumentType.TAKEN -> Text(stringResource(R.string.profile_fill_step_username_taken),
            color = AppTheme.colors.actions.destructive.background)
        DocumentType.ERROR -> Text(stringResource(R.string.profile_fill_step_username_error),
            color = AppTheme.colors.actions.destructive.background)
        else -> Unit
    }
    SubmitButton(state.buttonState)
}

/**
 * The BIRTHDAY step: a free-text date field parsed here, with validity and the button left to
 * BirthdayViewModel.
 */
@Composable
internal fun BirthdayStep(entry: NavBackStackEntry, policy: ProfileFillPolicy, started: MutableState<Boolean>,
    onSaved: () -> Unit) {
    val viewModel: BirthdayViewModel = hiltViewModel(entry)
    val state by viewModel.state.stateFlow.collectAsState()
    val events by viewModel.actions.observeState().collectAsState()
    // The field keeps its own saveable text, separate from the view model, so partial or
    // unparseable input survives recreation.
    var text by rememberSaveable { mutableStateOf("") }
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            // The create flag is true only under AFTER_SIGN_UP; any other policy sends false.
            viewModel.handleAction(OnCreateEvent(policy == ProfileFillPolicy.AFTER_SIGN_UP))
        }
    }
    // The stored birthday, once the profile arrives, fills an untouched field.
    LaunchedEffect(state.birthday) {
        val stored = state.birthday
        // Only an empty field is filled, so a birthday stored later never overwrites typing. The
        // stored date is also sent as DateSelected, because setting the text alone does not reach
        // the view model.
        if (text.isEmpty() && stored != null) {
            text = stored.toString()
            viewModel.handleAction(DateSelected(stored))
        }
    }
    // Events come from the view model's actions store, and any handled event calls onSaved.
    LaunchedEffect(events) { events.forEach { viewModel.actions.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.profile_fill_step_birthday_title), style = AppTheme.typography.heading.medium)
    // Each edit is trimmed and parsed as an ISO yyyy-MM-dd date. A partial text, or a month
    // without its leading zero, fails the parse and sends DateSelected(null).
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            viewModel.handleAction(DateSelected(runCatching { LocalDate.parse(it.trim()) }.getOrNull()))
        },
        placeholder = { Text(stringResource(R.string.profile_fill_step_birthday_hint)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("profileFillBirthday"),
    )
    // The message follows the view model's isValidDate, not the local parse result.
    if (!state.isValidDate) {
        Text(stringResource(R.string.profile_fill_step_birthday_invalid),
            color = AppTheme.colors.actions.destructive.background)
    }
    SubmitButton(state.buttonState)
}

/**
 * The PRONOUN step: the options come from the view model, and a tap selects one; the view model's
 * button saves it.
 */
@Composable
internal fun PronounStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfilePronounViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.stateFlow.collectAsState()
    val events by viewModel.observeState().collectAsState()
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(LoadProfile)
        }
    }
    LaunchedEffect(events) { events.forEach { viewModel.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.profile_fill_step_pronoun_title), style = AppTheme.typography.heading.medium)
    // The when has no else, so it must cover all four pronoun types for the label to compile.
    state.pronounOptions.forEach { option ->
        val label = when (option) {
            HeHimPronoun -> R.string.profile_fill_step_pronoun_he
            SheHerPronoun -> R.string.profile_fill_step_pronoun_she
            TheyThemPronoun -> R.string.profile_fill_step_pronoun_they
            OtherPronoun -> R.string.profile_fill_step_pronoun_other
        }
        Row(
            modifier = Modifier.fillMaxWidth().testTag("profileFillPronoun")
                .selectable(selected = option == state.selectedPronoun,
                    onClick = { viewModel.onAction(OnPronounSelected(option)) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio takes no click of its own; the row's selectable handles the tap.
            RadioButton(selected = option == state.selectedPronoun, onClick = null)
            Text(stringResource(label))
        }
    }
    SubmitButton(state.buttonState)
}

/**
 * The NAME step: the view model loads the profile once and validates each change; showError adds
 * the empty-name message.
 */
@Composable
internal fun NameStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfileNameViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.stateFlow.collectAsState()
    val events by viewModel.actionState.observeState().collectAsState()
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            // Written with its full package because the LoadProfile imported by name is
            // profile.pronoun's.
            viewModel.handleAction(app.lambda.LoadProfile)
        }
    }
    LaunchedEffect(events) { events.forEach { viewModel.actionState.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.settings_username), style = AppTheme.typography.heading.medium)
    // Every keystroke becomes OnNameChanged, and the field shows state.name as the view model
    // returns it.
    OutlinedTextField(
        value = state.name,
        onValueChange = { viewModel.handleAction(app.lambda.OnNameChanged(it)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("profileFillName"),
    )
    // The error text reuses settings_username_empty and is shown only while the view model sets
    // showError.
    if (state.showError) Text(stringResource(R.string.settings_username_empty),
        color = AppTheme.colors.actions.destructive.background)
    SubmitButton(state.buttonState)
}

/**
 * The PRIVACY step: one radio row per privacy option, the picked one sent to the view model, and
 * the view model's button to save.
 */
@Composable
internal fun PrivacyStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfilePrivacyViewModel = hiltViewModel(entry)
    val state by viewModel.stateStore.stateFlow.collectAsState()
    val events by viewModel.uiStore.observeState().collectAsState()
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            // Written with its full package for the same reason as in NameStep.
            viewModel.onAction(app.profile.privacy.LoadProfile)
        }
    }
    LaunchedEffect(events) { events.forEach { viewModel.uiStore.handleEvent(it) { onSaved() } } }
    Text(stringResource(R.string.profile_edit_visibility), style = AppTheme.typography.heading.medium)
    // Every PrivacyOption entry gets a row: PUBLIC gets the public label and any other entry the
    // private one.
    PrivacyOption.entries.forEach { option ->
        Row(
            modifier = Modifier.fillMaxWidth().testTag("profileFillPrivacy")
                .selectable(selected = option == state.privacyType,
                    onClick = { viewModel.onAction(OnPrivacySelected(option)) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio takes no click of its own; the row's selectable handles the tap.
            RadioButton(selected = option == state.privacyType, onClick = null)
            Text(stringResource(if (option == PrivacyOption.PUBLIC) R.string.profile_edit_public
                else R.string.profile_edit_private))
        }
    }
    // The step's button reads "Save", as PrivacyWizardScreenAction sets it.
    SubmitButton(state.buttonState.copy(text = R.string.privacy_step_save))
}

/**
 * Every step's button. It is disabled when not enabled and also while loading, and loading
 * replaces the label with a 20 dp spinner.
 */
@Composable
private fun SubmitButton(buttonState: SubmitButtonState) {
    Button(
        onClick = buttonState.onClick,
        enabled = buttonState.isEnabled && !buttonState.isLoading,
        modifier = Modifier.fillMaxWidth().testTag("profileFillSubmit"),
    ) {
        if (buttonState.isLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        else Text(stringResource(buttonState.text))
    }
}
