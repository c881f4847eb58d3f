package app.composer

/**
 * Loads the suggestions of the [ViewModel].
 */
suspend fun ViewModel.viewModelSuspendCoroutine() {
    // Delegates entirely to loadSuggestions and adds nothing of its own.
    loadSuggestions()
}
