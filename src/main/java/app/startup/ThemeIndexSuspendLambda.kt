/*
 * Turns each Int from the settings flow into a SelectorFunction update of stateHolder.
 */
package app.startup

class ThemeIndexSuspendLambda(
    private val viewModel: LaunchViewModel,
) : suspend (Int) -> Unit {

    override suspend fun invoke(index: Int) {
        val function = SelectorFunction(index)
        viewModel.stateHolder.updateState(function)
    }
}
