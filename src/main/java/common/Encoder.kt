/*
 * Draws the theme picker: a top bar with a back arrow, and one selectable row for each theme mode
 * in the view model's state. Opening the screen asks the view model to load. A tap hands the
 * chosen mode back to the view model, and the radio buttons follow the state it publishes rather
 * than the tap itself.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.OnThemeChanged
import app.theme.ScreenComponents
import app.theme.ThemeViewModel
import app.theme3.ThemeMode
import co.landero.luzia.R

/** The theme screens of the ThemeSelect route (app.theme.ScreenComposable). */
object Encoder {
    /**
     * The ThemeSelect route's screen over [ThemeViewModel]: loads the saved theme when it opens,
     * lists the theme modes (system, light, dark) with the enabled one selected, and saves the one
     * tapped; [onBack] closes it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun actionIcon(onBack: () -> Unit) {
        // Hilt hands out the view model held by the nearest view model store owner, so
        // recompositions reuse one instance.
        val viewModel: ThemeViewModel = hiltViewModel()
        // Each new state recomposes the screen.
        val state by viewModel.getState().collectAsState()
        // Keyed on the view model, Load is sent once when the screen enters composition, not on
        // each recomposition.
        LaunchedEffect(viewModel) { viewModel.onAction(ScreenComponents.Load) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.theme_select_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack, modifier = Modifier.testTag("theme_back")) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // Rows follow the order of state.themes. A tap sends that mode's OnThemeChanged,
                // and the new selection appears only once the view model emits a state in which
                // that mode is enabled.
                state.themes.forEach { mode -> ThemeRow(mode) { viewModel.onAction(OnThemeChanged(mode)) } }
            }
        }
    }

    @Composable
    private fun ThemeRow(mode: ThemeMode, onSelect: () -> Unit) {
        // The whole row and its radio button both call onSelect; the test tag uses the mode's
        // name, for example theme_dark.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("theme_${mode.name}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = mode.enabled, onClick = onSelect)
            // Any name other than light or dark, an unknown one included, gets the system label.
            Text(
                stringResource(
                    when (mode.name) {
                        "light" -> R.string.theme_light
                        "dark" -> R.string.theme_dark
                        else -> R.string.theme_system
                    }
                ),
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}
