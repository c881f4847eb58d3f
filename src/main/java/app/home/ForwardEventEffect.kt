/*
 * Forwards a screen event to the view model's events channel and does nothing when it is null.
 */
package app.home

class ForwardEventEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(event: ScreenEvent?) {
        event?.let { viewModel.events.sendEvent(it) }
    }
}
