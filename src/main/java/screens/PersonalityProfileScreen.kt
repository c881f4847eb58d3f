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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.LannoTorEdition
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import co.landero.luzia.core.navigation.usersession.Signup
import coil.compose.AsyncImage

/**
 * The PersonalityProfile route over [PersonalityProfileViewModel]: the personality's (or the
 * user's bestie's) banner, picture, name, pronouns and description; LuzIA's selected response
 * style (a tap opens ResponseStyles); the bestie's edit opens LannoTorEdition; a guest is offered
 * Signup.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PersonalityProfileScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val viewModel: PersonalityProfileViewModel = hiltViewModel(entry)
    val profile by viewModel.profile.collectAsState()
    val isFullUser by viewModel.isFullUser.collectAsState(true)
    LaunchedEffect(viewModel) { viewModel.onResume() }
    Scaffold(
        modifier = Modifier.testTag("containerPersonalityProfile"),
        topBar = {
            TopAppBar(
                title = { Text(profile?.name.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = navigation::goBack, modifier = Modifier.testTag("personalityProfileBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
                actions = {
                    // The first commit's OnFavoritesClicked: the chat's favorites.
                    IconButton(onClick = { navigation.openRoute(co.landero.luzia.core.navigation.usersession.Favorites(viewModel.personalityId, viewModel.isLannoTor), null) }, modifier = Modifier.testTag("personalityProfileFavorites")) {
                        Icon(Icons.Filled.Favorite, contentDescription = null)
                    }
                    if (viewModel.isLannoTor) {
                        IconButton(onClick = { viewModel.analytics.trackCustomAction(app.lannotor.analytics.LannoTorProfileEditClickedEvent(viewModel.personalityId)); navigation.openRoute(LannoTorEdition(viewModel.personalityId), null) }, modifier = Modifier.testTag("personalityProfileEdit")) {
                            Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.lannoTor_edit_title))
                        }
                    }
                },
            )
        },
    ) { padding ->
        val shown = profile ?: return@Scaffold
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            AsyncImage(model = shown.bannerImageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().height(160.dp))
            AsyncImage(model = shown.imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.padding(16.dp).size(96.dp).clip(CircleShape))
            Text(shown.name, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(horizontal = 16.dp).testTag("personalityProfileName"))
            shown.pronouns?.let { Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 16.dp)) }
            Text(shown.description, modifier = Modifier.padding(16.dp).testTag("personalityProfileDescription"))
            if (viewModel.responseStylesEnabled) {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.response_styles_title)) },
                    supportingContent = { Text(shown.responseStyleSelected) },
                    modifier = Modifier.clickable { navigation.openRoute(ResponseStyles(viewModel.personalityId), null) }.testTag("personalityProfileResponseStyle"),
                )
            }
            if (!isFullUser) {
                Button(onClick = { navigation.openRoute(Signup(false), null) }, modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("personalityProfileSignup")) {
                    Text(stringResource(R.string.home_sign_up))
                }
            }
        }
    }
}
