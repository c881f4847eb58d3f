/*
 * Builds a state-update function for viewState. Kind 0 treats the action as OnLoadUrl and copies
 * its url and title. Any other kind treats the action as LoadingState and copies show into
 * loading.
 */
package app.ui.screens

class ViewStateReducer(private val action: ScreenState,  private val kind: Int) :
    (WebViewViewState) -> WebViewViewState {

        override fun invoke(currentState: WebViewViewState) = when (kind) {
            0 -> {
                val load = action as OnLoadUrl
                currentState.copy(url = load.url, title = load.title)
            }

            else -> {
                val loading = action as LoadingState
                currentState.copy(loading = loading.show)
            }
        }
}
