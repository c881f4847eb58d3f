/*
 * Builds no-argument callbacks that send an OnCreate action with or without style saving, or
 * select a style, saving it in one variant.
 */
package app.navigation.retry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun createWithStyleSaving(viewModel: ResponseStylesViewModel, personalityId: String): () -> Unit = {
    viewModel.onAction(OnCreate(personalityId, true))
}

internal fun createWithoutStyleSaving(viewModel: ResponseStylesViewModel, personalityId: String): () -> Unit = {
    viewModel.onAction(OnCreate(personalityId, false))
}

internal fun selectAndSaveStyle(viewModel: ResponseStylesViewModel, styleId: String): () -> Unit = {
    viewModel.updateState(selectedStyleUpdate(styleId))
    viewModel.viewModelScope.launch { saveSelectedStyle(viewModel) }
}

internal fun selectStyle(viewModel: ResponseStylesViewModel, styleId: String): () -> Unit = {
    viewModel.updateState { it.copy(selectedStyleId = styleId) }
}
