/*
 * Owns the ad fetcher and the observable ad state, which starts as null.
 */
package app.ads3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.messaging.NoOpOrchestrator

class KoahCardViewModel : ViewModel() {
    val adFetcher = NoOpOrchestrator()
    val adState = mutableStateOf<KoahAd?>(null)
}
