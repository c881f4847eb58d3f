/*
 * Writes the launch check's result into the home view model's state.
 */
package app.home

class LaunchStateCollector(private val viewModel: HomeViewModel) {
    /**
     * Keeps forceUpdateNeeded equal to the launch check's answer, so the update dialog shows while
     * the installed version is too old.
     */
    fun run(updateRequired: Boolean) {
        // copy changes only forceUpdateNeeded, so a false answer clears a flag set earlier.
        viewModel.state.update { it.copy(forceUpdateNeeded = updateRequired) }
    }
}
