/*
 * Shows the sign-up prompt for favorites as a centred column with a title, a sign-up button and a
 * cancel button, all backed by the entry's FavoriteViewModel. Sign up only dispatches
 * FavoriteDialogEvent and leaves the next step to the view model's events, which reach onSignup.
 * Cancel dispatches FavoriteScreenEvent and then calls onBack directly.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.challenges.ObserveEvents
import app.message.actions.FavoriteDialogEvent
import app.message.actions.FavoriteScreenEvent
import app.message.actions.FavoriteViewModel
import app.message.actions.eventCallbackSuspend
import co.landero.luzia.R
import theme.AppTheme

/**
 * The FavoritesSignupModal route over [FavoriteViewModel]: favorites are for full users, so a guest
 * is asked to sign up; Sign up closes the prompt and opens [onSignup] (the view model's openPremium
 * event), Cancel closes it.
 */
@Composable
fun FavoritesSignupModalScreen(entry: NavBackStackEntry, onBack: () -> Unit, onSignup: () -> Unit) {
    val viewModel: FavoriteViewModel = hiltViewModel(entry)
    // The view model's events are handed to eventCallbackSuspend together with onSignup; the
    // button below only dispatches.
    ObserveEvents(viewModel, eventCallbackSuspend(onSignup))
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerFavoritesSignup"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.no_user_title), style = AppTheme.typography.heading.medium)
        Button(onClick = { viewModel.dispatch(FavoriteDialogEvent) }, modifier = Modifier.fillMaxWidth().testTag("favoritesSignup")) {
            Text(stringResource(R.string.no_user_action))
        }
        // The event is dispatched before onBack, while this screen and its view model are still
        // current.
        TextButton(onClick = { viewModel.dispatch(FavoriteScreenEvent); onBack() }, modifier = Modifier.testTag("favoritesSignupCancel")) {
            Text(stringResource(R.string.cancel))
        }
    }
}
