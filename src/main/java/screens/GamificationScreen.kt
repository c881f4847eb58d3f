package screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import app.home2.HomeTabEvent
import app.home2.HomeTabViewModel
import app.home2.RewardCard
import app.home2.SignUpPrompt
import app.home2.Streak
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.Signup

/**
 * The Gamification route over the built gamification view model of the landing ([HomeTabViewModel]:
 * the profile with the gamification layer, fetched when it is created): the level and streak of a
 * full user (a sign-up prompt otherwise) and the reward ladder's cards; a card's tap claims it and
 * opens its link, or, locked, opens the points screen (DorreRel).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GamificationScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val viewModel: HomeTabViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.analytics.trackScreenClose(app.analytics.events.GamificationTabScreen.TAB)
        viewModel.events.collect { event ->
            when (event) {
                is HomeTabEvent.OpenLink -> navigation.openUri(Uri.parse(event.url), null)
                HomeTabEvent.OpenPoints -> navigation.openRoute(DorreRel, null)
            }
        }
    }
    Scaffold(
        modifier = Modifier.testTag("containerGamification"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dorrerel_points)) },
                navigationIcon = {
                    IconButton(onClick = navigation::goBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back)) }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).testTag("gamificationItems"),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                val model = state.gamificationModel
                when {
                    !state.isFullUser -> SignUpPrompt { viewModel.analytics.trackCustomAction(app.analytics.events.ProfileRegisterEvent()); navigation.openRoute(Signup(false), null) }
                    model != null -> Streak(model) { navigation.openRoute(DorreRel, null) }
                }
            }
            state.carousel?.let { carousel ->
                item { Text(stringResource(R.string.home_rewards), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp)) }
                items(carousel.models) { card -> RewardCard(card) }
            }
        }
    }
}
