/*
 * Lists the items held by MessageSourcesViewModel's state, each row showing a title and a one-line
 * link. Loading, selection and back are all sent to the view model as actions (OnLoad, OnSelect,
 * OnBack). What the view model emits comes back as events, and each event is passed to a
 * NavigationEventCollector, so the screen itself never navigates.
 */
package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.challenges.ObserveEvents
import app.messages.MessageSourcesViewModel
import app.messages.NavigationEventCollector
import app.messages.OnBack
import app.messages.OnLoad
import app.messages.OnSelect
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import theme.AppTheme

/**
 * The MessageSources route over [MessageSourcesViewModel]: the web sources of an answer (the
 * route's payload), one row each with its title and link; a tap opens the link, back closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageSourcesScreen(entry: NavBackStackEntry) {
    // Scoped to this back stack entry, so the route's payload reaches the view model.
    val viewModel: MessageSourcesViewModel = hiltViewModel(entry)
    // The cast throws ClassCastException if the value provided here is not NavigationActions.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val context = LocalContext.current
    val state by viewModel.viewStateStore.state.collectAsState()
    // Keyed on the view model, so OnLoad is sent once per view model instance.
    LaunchedEffect(viewModel) { viewModel.handleAction(OnLoad) }
    // Builds a new collector for each event from the current navigator and context, and hands the
    // event to it.
    ObserveEvents(viewModel) { event -> NavigationEventCollector(navigator, context).collect(event) }
    // System back goes through OnBack, just like the arrow, so the view model decides how the
    // screen closes.
    BackHandler { viewModel.handleAction(OnBack) }
    Scaffold(
        modifier = Modifier.testTag("containerMessageSources"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.handleAction(OnBack) },
                        modifier = Modifier.testTag("messageSourcesBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The rows carry no key, so Compose tracks them by position in state.items.
            items(state.items) { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.handleAction(OnSelect(item)) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("messageSource"),
                ) {
                    // The title uses the bold style; the link beneath it is cut to one ellipsized
                    // line, so long links never wrap.
                    Text(item.title, style = AppTheme.typography.body.bold.medium)
                    Text(item.link, style = AppTheme.typography.body.regular.small, maxLines = 1,
                        overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
