/*
 * Reports a screen view once each time the screen enters the composition, and again whenever
 * screenName changes.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Reports that the screen [screenName] is shown: [onScreenViewed] (which tracks the view and loads
 * what the screen needs) runs once each time the screen enters the composition.
 */
@Composable
fun TrackScreen(screenName: String, onScreenViewed: () -> Unit) {
    // The latest lambda is always the one run, without restarting the effect on recomposition.
    val onViewed by rememberUpdatedState(onScreenViewed)
    LaunchedEffect(screenName) { onViewed() }
}
