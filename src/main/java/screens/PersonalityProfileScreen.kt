/*
 * Draws a personality's profile from PersonalityProfileViewModel's state and turns every tap into
 * an action on that view model. Navigation never happens here directly. NavigationEffectHandler
 * reacts to the view model's effects using the route's NavigationActions, personality id and
 * isLannoTor flag. The route arguments start the view model once per entry, and a lifecycle
 * observer on the back-stack entry sends OnResume each time the entry resumes, so the state is
 * refreshed after coming back from a screen opened here. Until the state has a name, only the top
 * bar is drawn.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import app.challenges.ObserveEvents
import app.chat.ui3.NavigationEffectHandler
import app.chat.ui3.OnBackClicked
import app.chat.ui3.OnCreate
import app.chat.ui3.OnEditProfileClicked
import app.chat.ui3.OnFavoritesClicked
import app.chat.ui3.OnResponseStylesClicked
import app.chat.ui3.OnResume
import app.chat.ui3.OnSignupClicked
import app.chat.ui3.PersonalityProfileViewModel
import app.navigation.bottomsheet.NavigationActions
import app.resource.PlainUrl
import co.landero.luzia.R
import coil.compose.AsyncImage
import theme.AppTheme

/**
 * The PersonalityProfile route over [PersonalityProfileViewModel]: the personality's (or the user's
 * bestie's) banner, picture, name, label and pronouns; LuzIA's selected response style (a tap opens
 * ResponseStyles); the heart opens the chat's favorites, the bestie's edit opens its form and a
 * guest is offered Signup, all through the view model's effects. Each time the profile is shown
 * again the session and the personality are read again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PersonalityProfileScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    // Scoped to this back-stack entry: the view model outlives recompositions and lives until the
    // entry is popped.
    val viewModel: PersonalityProfileViewModel = hiltViewModel(entry)
    // A missing argument bundle or key gives an empty id, never null, and the view model receives
    // it as is.
    val personalityId = entry.arguments?.getString("personalityId").orEmpty()
    // Defaults to false when the bundle or the key is absent.
    val isLannoTor = entry.arguments?.getBoolean("isLannoTor") ?: false
    val state by viewModel.viewState.state.collectAsState()
    // Keyed on the view model and the entry, so OnCreate is sent again only if one of them
    // changes, not on every recomposition.
    DisposableEffect(viewModel, entry) {
        viewModel.onAction(OnCreate(personalityId, isLannoTor))
        // Only ON_RESUME is forwarded. Adding an observer replays the events up to the lifecycle's
        // current state, so the first resume also arrives and OnResume follows OnCreate when the
        // screen first shows.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onAction(OnResume)
        }
        entry.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition stops the entry's lifecycle
        // from calling into the view model after the screen is gone.
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
    // Every effect the view model emits goes to NavigationEffectHandler, together with the same id
    // and flag that were read from the arguments.
    ObserveEvents(viewModel) { NavigationEffectHandler(it, navigation, personalityId, isLannoTor) }
    Scaffold(
        modifier = Modifier.testTag("containerPersonalityProfile"),
        topBar = {
            TopAppBar(
                title = { Text(state.personalityName, style = AppTheme.typography.heading.small) },
                navigationIcon = {
                    IconButton(
                        onClick = { viewModel.onAction(OnBackClicked) },
                        modifier = Modifier.testTag("personalityProfileBack"),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
                actions = {
                    IconButton(
                        onClick = { viewModel.onAction(OnFavoritesClicked) },
                        modifier = Modifier.testTag("personalityProfileFavorites"),
                    ) {
                        Icon(Icons.Filled.Favorite, contentDescription = null)
                    }
                    if (state.showEditProfile) {
                        // The edit button exists only while showEditProfile is true; otherwise the
                        // actions hold only the heart.
                        IconButton(
                            onClick = { viewModel.onAction(OnEditProfileClicked) },
                            modifier = Modifier.testTag("personalityProfileEdit"),
                        ) {
                            Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.lannoTor_edit_title))
                        }
                    }
                },
            )
        },
    ) { padding ->
        if (state.personalityName.isEmpty()) return@Scaffold
        // This is reached only once personalityName is non-empty. An empty name returns from the
        // content lambda early, leaving a blank page under the top bar. The column scrolls because
        // the banner, avatar and rows below can be taller than the screen.
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // The banner fills the width at a fixed 160 dp height, and Crop fills that box without
            // distorting the image.
            AsyncImage(
                model = state.bannerImageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(160.dp),
            )
            // Only a PlainUrl avatar state yields a model. Any other avatar state gives null, so
            // no URL is loaded for the 96 dp circle.
            AsyncImage(
                model = (state.avatarState as? PlainUrl)?.url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.padding(16.dp).size(96.dp).clip(CircleShape),
            )
            Text(
                state.personalityName,
                style = AppTheme.typography.heading.medium,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(horizontal = 16.dp).testTag("personalityProfileName"),
            )
            Text(
                state.personalityLabel,
                style = AppTheme.typography.body.regular.medium,
                color = AppTheme.colors.text.secondary,
                modifier = Modifier.padding(horizontal = 16.dp).testTag("personalityProfileLabel"),
            )
            // Pronouns are optional: when they are null, the line is left out and the rows below
            // move up.
            state.pronouns?.let {
                Text(
                    it.value,
                    style = AppTheme.typography.body.regular.small,
                    color = AppTheme.colors.text.secondary,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            // The response-style row exists only while the state enables it. Its supporting text
            // is the selected style as the state holds it, and a tap sends the action's singleton
            // INSTANCE.
            if (state.responseStylesEnabled) {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.response_styles_title)) },
                    supportingContent = { Text(state.responseStyleSelected) },
                    modifier = Modifier.clickable { viewModel.onAction(OnResponseStylesClicked.INSTANCE) }
                        .testTag("personalityProfileResponseStyle"),
                )
            }
            // Signup is offered only while the state says the session is not a full user.
            if (!state.isFullUser) {
                Button(
                    onClick = { viewModel.onAction(OnSignupClicked) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("personalityProfileSignup"),
                ) {
                    Text(stringResource(R.string.home_sign_up), style = AppTheme.typography.buttons.regular)
                }
            }
        }
    }
}
