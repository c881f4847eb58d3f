/*
 * Lists the user's schoolmates and turns taps into view-model actions; the view model's events do
 * all the navigating. The view model is scoped to the back-stack entry and the navigator is read
 * from the DefaultStore composition local. A LaunchedEffect sends ThreadAction to start loading.
 * Each event is cast to RenderBase and passed to a new SchoolMateEventHandler together with onBack
 * and the navigator, so neither the rows nor the back arrow navigate on their own.
 */
package screens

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
import androidx.compose.material3.LinearProgressIndicator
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
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import pagerender.DismissAction
import pagerender.OnSchoolMateClicked
import pagerender.RenderBase
import pagerender.SchoolMateEventHandler
import pagerender.SchoolMatesViewModel
import pagerender.ThreadAction
import theme.AppTheme

/**
 * The SchoolMates route over [SchoolMatesViewModel]: the user's schoolmates (nickname and handle);
 * a tap opens the mate's profile, back closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SchoolMatesListScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: SchoolMatesViewModel = hiltViewModel(entry)
    // Throws ClassCastException if the provided value is not a NavigationActions.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val state by viewModel.viewStateStore.state.collectAsState()
    // Keyed on the view model, so loading is requested once per instance and not on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.onAction(ThreadAction) }
    // onBack fills two argument positions; the handler decides which event uses which. An event
    // that is not a RenderBase makes the cast throw.
    ObserveEvents(viewModel) { event -> SchoolMateEventHandler(event as RenderBase, onBack, navigator,
        onBack).handle() }
    Scaffold(
        modifier = Modifier.testTag("containerSchoolMates"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.onAction(DismissAction) },
                        modifier = Modifier.testTag("schoolMatesBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Sits above the list instead of replacing it, so rows already in state stay visible
            // and can still be tapped while loading.
            if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is given, so rows are tracked by position. A tap sends the mate's
                // masterUserId, not the nickname or handle.
                items(state.schoolItems) { mate ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.onAction(OnSchoolMateClicked(mate.masterUserId)) }
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .testTag("schoolMate"),
                    ) {
                        // Nickname in bold, with the handle below it in the smaller regular style;
                        // both are shown exactly as the state gives them.
                        Text(mate.nickname, style = AppTheme.typography.body.bold.medium)
                        Text(mate.handle, style = AppTheme.typography.body.regular.small)
                    }
                }
            }
        }
    }
}
