/*
 * Shows the profile route and acts on its events. ProfileScreen gets the view model scoped to the
 * back stack entry and the host's navigation actions, then sends three start actions once. The
 * view state flows into ProfileContent, and its taps go back to the view model as actions. The
 * view model answers with one-off events, and followProfileEvent turns those into navigator calls.
 * A tap never navigates by itself: the edit button sends OnEditProfileClick, and ProfileEdit opens
 * only if a NavigateToEditProfile event comes back.
 */
package app.profileview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import app.language.AbstractViewState
import app.language.BaseNavigationState
import app.language.LoadProfile
import app.language.NavigateBack
import app.language.NavigateToSettings
import app.language.NavigateToEditItem
import app.language.NavigateToEditProfile
import app.language.NavigateToSignUp
import app.language.OnBackClick
import app.language.OnProfileViewed
import app.language.OnDorreRelClick
import app.language.OnEditProfileClick
import app.language.NavigateToDorreRel
import co.landero.luzia.core.navigation.usersession.DorreRel
import app.language.OnProfileImageClick
import app.avatar3.AiAvatar
import app.avatar3.ProfileImage
import coil.compose.AsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.language.OnScreenShown
import app.language.OnSettingsClick
import app.language.ProfileScreenViewState
import app.language.ProfileViewModel
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.core.navigation.usersession.Signup
import theme.AppTheme

/**
 * The Profile route over [ProfileViewModel]: the signed-in user's picture, name, username, bestie points and school,
 * with back and settings in the top bar. Only the events whose routes the navigation host registers are followed
 * (back, settings, edit profile and edit item, sign-up).
 */
@Composable
fun ProfileScreen(backStackEntry: NavBackStackEntry) {
    // Scoping to the back stack entry gives one view model per entry, which lives across
    // recompositions.
    val viewModel: ProfileViewModel = hiltViewModel(backStackEntry)
    // The cast fails at runtime if the local's current value is not a NavigationActions.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Each event goes to followProfileEvent along with the navigator read in this composition.
    ObserveEvents(viewModel) { event -> followProfileEvent(event, navigator) }
    // Keyed on the view model, these actions are sent once per view model and not on
    // recomposition. The order is LoadProfile, then OnScreenShown, then OnProfileViewed.
    LaunchedEffect(viewModel) {
        viewModel.onAction(LoadProfile)
        viewModel.onAction(OnScreenShown)
        viewModel.onAction(OnProfileViewed)
    }
    // collectAsState recomposes the content each time the view state's flow emits.
    val state by viewModel.viewState.state.collectAsState()
    // ProfileContent receives only the action callback, never the view model itself.
    ProfileContent(state, viewModel::onAction)
}

/**
 * Back, settings, edit profile (ProfileEdit), edit item (ProfileEditItem), bestie points (DorreRel) and sign-up are
 * followed; the other events open nothing.
 */
fun followProfileEvent(event: AbstractViewState, navigator: NavigationActions) {
    // Object events are matched by equality, and NavigateToEditItem by type so its screen can be
    // read. Any other event does nothing.
    when (event) {
        NavigateBack -> navigator.goBack()
        // Settings goes through session navigation; the other routes go through openRoute with a
        // null second argument.
        NavigateToSettings -> navigator.navigateToSession(Settings(), false)
        NavigateToEditProfile -> navigator.openRoute(ProfileEdit, null)
        is NavigateToEditItem -> navigator.openRoute(ProfileEditItem(event.screen), null)
        NavigateToSignUp -> navigator.openRoute(Signup(false), null)
        NavigateToDorreRel -> navigator.openRoute(DorreRel, null)
        else -> Unit
    }
}

/**
 * Draws the profile from state alone; every tap is reported through onAction and never handled
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileContent(state: ProfileScreenViewState, onAction: (BaseNavigationState) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.profile_title)) },
                navigationIcon = {
                    IconButton(onClick = { onAction(OnBackClick) }, modifier = Modifier.testTag("profileBack")) {
                        // The auto-mirrored arrow flips in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.settings_back))
                    }
                },
                actions = {
                    IconButton(onClick = { onAction(OnSettingsClick) },
                        modifier = Modifier.testTag("profileSettings")) {
                        Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The picture: tapping it opens the PROFILE_IMAGE step (OnProfileImageClick -> NavigateToEditItem).
            val picture = (state.avatarState as? ProfileImage)?.url ?: (state.avatarState as? AiAvatar)?.path
            // A 72dp circle that shows the picture or, without one, the display name's initial;
            // the whole circle is the tap target.
            Box(Modifier.size(72.dp).clip(CircleShape).background(AppTheme.colors.surface.background)
                .clickable { onAction(OnProfileImageClick) }.testTag("profileImage"), contentAlignment =
                    Alignment.Center) {
                // Only a ProfileImage (its url) or an AiAvatar (its path) gives a picture; any
                // other avatar state, including null, shows the initial. An empty display name
                // leaves the circle blank, because take(1) of "" is "".
                if (picture != null) AsyncImage(model = picture, contentDescription = null,
                    contentScale = ContentScale.Crop, modifier = Modifier.size(72.dp))
                else Text(state.displayName.take(1).uppercase(), style = AppTheme.typography.heading.medium)
            }
            Text(state.displayName, style = AppTheme.typography.heading.medium)
            TextButton(onClick = { onAction(OnEditProfileClick) },
                modifier = Modifier.testTag("profileEditProfile")) { Text(
                stringResource(R.string.profile_edit_title)) }
            // A null basic info and an empty username both hide this line; the username fills the
            // profile_username format string.
            val username = state.basicInfo?.username
            if (!username.isNullOrEmpty()) {
                Text(stringResource(R.string.profile_username, username),
                    style = AppTheme.typography.body.regular.large)
            }
            // showPrompt adds the no-username text whether or not the username line above is
            // shown.
            if (state.showPrompt) {
                Text(stringResource(R.string.profile_no_username), style = AppTheme.typography.body.regular.medium)
            }
            // Bestie points (the profile's social metrics); the tap opens the points and streak screen
            // (OnDorreRelClick).
            state.socialMetrics?.let { metrics ->
                Text(stringResource(R.string.dorrerel_points) + ": " + metrics.dorreRel,
                    style = AppTheme.typography.body.regular.large,
                    modifier = Modifier.clickable { onAction(OnDorreRelClick) }.testTag("profileDorreRel"))
            }
            // The school line appears only for a non-empty name; a null school hides it too.
            val school = state.school?.name
            if (!school.isNullOrEmpty()) {
                Text(school, style = AppTheme.typography.body.regular.medium)
            }
        }
    }
}
