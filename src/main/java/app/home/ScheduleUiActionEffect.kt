/*
 * Posts a state update that sets showRewardsNewItem to true.
 */
package app.home

class ScheduleUiActionEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(value: Boolean) {
        viewModel.state.post { it.copy(showRewardsNewItem = true) }
    }
}
