/*
 * Saves the current selection as JSON in the data store, logs it to analytics, then emits a
 * feedback event naming the chosen style.
 */
package app.navigation.retry

import app.chat.events.ResponseStyleApplied
import app.database.query.responseStyleKey
import app.tracking.buildAnalyticsParams
import com.squareup.moshi.Types

// Persists the selected style, reports it and shows the feedback for the chosen style.
suspend fun saveSelectedStyle(viewModel: ResponseStylesViewModel) {
    val personalityRepository = viewModel.personalityRepository
    // Only the stored entry uses this value; the analytics and feedback steps read the state
    // again.
    val value = viewModel.viewState.state.value.selectedStyleId


    // The parameterized type lets Moshi serialize a generic Map<String, String>.
    val adapter = personalityRepository.moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
    )

    // For a selected id of "formal", the stored entry under responseStyleKey is
    // {"LuzIA":"formal"}.
    val json = adapter.toJson(mapOf("LuzIA" to value))
    personalityRepository.luziaDataStore.writeEntry(responseStyleKey, json)

    viewModel.analytics.logAction(
        ResponseStyleApplied.responseStyleApply,
        buildAnalyticsParams(
            if (viewModel.isFirstTimeUse) "chat" else "luzia_profile",
            viewModel.viewState.state.value.selectedStyleId,
            viewModel.isLoggedIn
        )
    )

    // The title comes from the style whose styleId matches the selection; if none matches, an
    // empty title is sent.
    viewModel.events.sendEvent(
        ShowFeedbackOnSelection(viewModel.viewState.state.value.styles.find { it.styleId == viewModel.viewState.state.value.selectedStyleId }?.title.orEmpty())
    )
}
