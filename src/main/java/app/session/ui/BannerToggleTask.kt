/*
 * Records in the tools data store that the DorreRel banner was shown, then emits false on the
 * owner's isLoading flow.
 */
package app.session.ui

import app.chat.adapter.DynamicToolRepository.Companion.dorreRelBannerShownKey

class BannerToggleTask(
    private val owner: ToolsViewModel,
) {
    suspend fun run() {
        val dataStore = owner.toolsRepository.dataStore
        dataStore.writeEntry(dorreRelBannerShownKey, true)
        val isLoadingFlow = owner.isLoading
        isLoadingFlow.emit(false)
    }
}
