/*
 * Returns a coroutine block that reads the selected style and the first emitted style list for one
 * fixed personality id, then either publishes them to state or asks for a retry.
 */
package app.navigation.retry

import app.mappers.responseStyleList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal fun loadPersonality(viewModel: ResponseStylesViewModel): suspend CoroutineScope.() -> Unit = {
    val personality = viewModel.getSelectedPersonalityResponseStyle.findPersonality("LuzIA")
    val styles = viewModel.personalityRepository.observePersonalityById("LuzIA").firstOrNull()?.responseStyleList(viewModel.personalityRepository.moshi)?.takeIf { it.isNotEmpty() }
    if (styles != null) {
        // A missing personality leaves the selected id empty.
        viewModel.updateState { it.copy(selectedStyleId = personality?.id.orEmpty(), styles = styles.map { style -> ResponseStyleUiModel(style.id, style.title, style.description, style.default) }, isLoading = false) }
    } else {
        // A null first value and an empty style list both end here.
        viewModel.sendEvent(RetryScreenEvent.INSTANCE)
    }
}
