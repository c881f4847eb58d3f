/*
 * Draws the offline banner from a ConnectivityBannerViewState and reports its retry tap back as a
 * ConnectivityAction. The network check itself is left to whoever handles that action.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.connectivity.ConnectivityAction
import app.connectivity.ConnectivityBannerViewState
import co.landero.luzia.R
import theme.AppTheme

object BannerScreens {
    /** The offline notice while [state] says so, with a button that checks the network again. */
    @Composable
    fun ConnectivityBanner(modifier: Modifier, state: ConnectivityBannerViewState,
        onViewAction: (ConnectivityAction) -> Unit) {
        // Returning early emits nothing, so a hidden banner takes no space in the layout.
        if (!state.isVisible) return
        // The caller's modifier comes first, then the horizontal padding; the test tag lets UI
        // tests find the row.
        Row(modifier.padding(horizontal = 16.dp).testTag("connectivityBanner"),
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text fill whatever the button leaves, so a long message wraps
            // instead of pushing the button out.
            Text(stringResource(R.string.error_message_no_network), Modifier.weight(1f),
                color = AppTheme.colors.actions.destructive.background)
            TextButton(onClick = { onViewAction(ConnectivityAction.Retry) }) { Text(
                stringResource(R.string.imagine_try_again)) }
        }
    }
}
