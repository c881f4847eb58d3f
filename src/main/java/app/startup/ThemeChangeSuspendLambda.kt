/*
 * Applies the same NavigationLambda(10) update to stateHolder for every Boolean received, whatever
 * its value.
 */
package app.startup

import app.navigation2.NavigationLambda

class ThemeChangeSuspendLambda(
    private val viewModel: LaunchViewModel,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(p1: Boolean) {
        val function = NavigationLambda(10)
        viewModel.stateHolder.updateState(function)
    }
}
