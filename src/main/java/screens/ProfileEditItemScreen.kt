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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

/**
 * The ProfileEditItem route: the one profile wizard step that edits [screen] (the ProfileFill
 * wizard's name, username, birthday and pronoun steps, and the picture step, over their view models); once the step is saved
 * the route closes. A screen with no step here closes the route at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditItemScreen(entry: NavBackStackEntry, screen: WizardScreen, onBack: () -> Unit) {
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
            when (screen) {
                WizardScreen.NAME -> NameStep(entry, started, onBack)
                WizardScreen.USERNAME -> UsernameStep(entry, started, onBack)
                WizardScreen.BIRTHDAY -> BirthdayStep(entry, ProfileFillPolicy.PROFILE_FILL, started, onBack)
                WizardScreen.PRONOUN -> PronounStep(entry, started, onBack)
                WizardScreen.PROFILE_IMAGE -> PictureStep(entry, started, onBack, onBack)
                WizardScreen.SCHOOL -> SchoolStep(entry, started, onBack)
                else -> LaunchedEffect(screen) { onBack() }
            }
        }
    }
}
