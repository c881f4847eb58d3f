/*
 * Routes each ScreenState it collects to a callback: Dismiss calls onDismiss, and OpenScreen
 * passes its wizard screen to onOpenScreen.
 */
package app.navigation

import co.landero.luzia.core.navigation.usersession.model.WizardScreen

class NavigationEffectCollector(
    private val onDismiss: () -> Unit,
    private val onOpenScreen: (WizardScreen) -> Unit,
) : suspend (ScreenState) -> Unit {
    override suspend fun invoke(value: ScreenState) {
        when (value) {
            Dismiss -> onDismiss()
            is OpenScreen -> onOpenScreen(value.wizardScreen)
        }
    }
}
