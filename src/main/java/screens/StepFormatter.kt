/*
 * Hosts the overlay offer as a static composable. Two buttons each run an effect against the view
 * model, and the view model's events come back through a single OverlayPermissionEffect. Each
 * click launches its effect in the composition's coroutine scope, so the work runs outside the
 * click handler and is cancelled if the screen leaves. The permission launcher is created here
 * because only a composable can register one. Its result callback is empty, so nothing reacts when
 * the system screen returns.
 */
package screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import kotlinx.coroutines.launch
import navigation.DismissOverlayEffect
import navigation.OverlayPermissionEffect
import navigation.OverlayViewModel
import navigation.PromoteOverlayEffect
import theme.AppTheme

/** The screen of the OverlayLuziaInfo route (navigation.NavComposableContent). */
object StepFormatter {
    /**
     * Offers the Luzia overlay over [OverlayViewModel]: enabling it stops the offer, turns the
     * overlay setting on and opens the system's overlay permission screen for the app
     * ([PromoteOverlayEffect], then [OverlayPermissionEffect]); declining only stops the offer
     * ([DismissOverlayEffect]). Either way the screen closes.
     */
    @JvmStatic
    @Composable
    fun content() {
        // With no back-stack entry passed, the view model comes from the current
        // LocalViewModelStoreOwner.
        val viewModel: OverlayViewModel = hiltViewModel()
        val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Registered during composition, as Compose requires; the returned result is ignored.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // Rebuilt only when the navigator, context or launcher change, so every event reaches the
        // same effect across recompositions.
        val effect = remember(navigator, context, permissionLauncher) {
            OverlayPermissionEffect(navigator, context, permissionLauncher)
        }
        // The effect receives every event and is the part that navigates and opens the permission
        // screen.
        ObserveEvents(viewModel) { event -> effect.handle(event) }
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp).testTag("overlayInfo"),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.overlay_info_title),
                style = AppTheme.typography.heading.medium,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.overlay_info_text),
                style = AppTheme.typography.body.regular.large,
                textAlign = TextAlign.Center,
            )
            // A new PromoteOverlayEffect is created for each click and runs in the remembered
            // scope.
            Button(
                onClick = { scope.launch { PromoteOverlayEffect(viewModel).run() } },
                modifier = Modifier.fillMaxWidth().testTag("overlayEnable"),
            ) { Text(stringResource(R.string.overlay_info_enable)) }
            // Declining runs DismissOverlayEffect in the same way. Neither button closes the
            // screen here; closing comes through the events.
            TextButton(
                onClick = { scope.launch { DismissOverlayEffect(viewModel).run() } },
                modifier = Modifier.fillMaxWidth().testTag("overlayNotNow"),
            ) { Text(stringResource(R.string.overlay_info_not_now)) }
        }
    }
}
