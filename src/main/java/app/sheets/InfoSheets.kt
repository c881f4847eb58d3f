/*
 * Builds the dynamic flow screens' top bar from one NavigationTopData. Each nullable action in it
 * decides on its own whether its control is drawn, so a step configures the bar purely through
 * which actions it fills in. Nothing here holds state; every recomposition redraws from the data
 * passed in.
 */
package app.sheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.flow2.NavigationTopData
import co.landero.luzia.R
import theme.AppTheme

/** Top bars of the dynamic flow screens. */
object InfoSheets {

    /**
     * The step's top bar: back or close at the start (whichever the step offers), the title in the
     * middle, skip and cancel at the end. A null action leaves its control out.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun NavigationTop(data: NavigationTopData) {
        // A centre-aligned Material 3 bar, which needs the experimental opt-in above, keeps the
        // title centred whatever controls flank it.
        CenterAlignedTopAppBar(
            title = { Text(data.title, style = AppTheme.typography.h4) },
            navigationIcon = {
                val back = data.backAction
                val close = data.closeAction
                if (back != null) {
                    // Back takes precedence: when a step sets both back and close, only the back
                    // arrow shows.
                    IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                } else if (close != null) {
                    // Close is reachable only on steps whose back action is null. Neither icon
                    // carries a content description.
                    IconButton(onClick = close) { Icon(Icons.Filled.Close, null) }
                }
            },
            actions = {
                data.skipAction?.let { skip ->
                    IconButton(onClick = skip) { Icon(Icons.AutoMirrored.Filled.ArrowForward, null) }
                }
                data.cancelAction?.let { cancel ->
                    TextButton(onClick = cancel) { Text(stringResource(R.string.cancel)) }
                }
            },
        )
    }
}
