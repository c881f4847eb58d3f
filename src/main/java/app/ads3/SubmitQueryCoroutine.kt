/*
 * Resets loading to false, then, if shouldSubmit is true, launches loadAdCoroutine in the view
 * model's scope, so the load is cancelled when that view model is cleared.
 */
package app.ads3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun KoahCardViewModel.submitQueryCoroutine(
    shouldSubmit: Boolean,
    viewModel: KoahCardViewModel,
    query: String,
    queryResponse: String,
    messageId: String,
    loading: MutableState<Boolean>
) {
    loading.value = false
    if (shouldSubmit) {
        viewModel.viewModelScope.launch {
            loadAdCoroutine(viewModel, query, queryResponse, messageId)
        }
    }
}
