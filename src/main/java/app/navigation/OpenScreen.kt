/*
 * A screen state that asks for navigation to the given wizard screen.
 */
package app.navigation

import co.landero.luzia.core.navigation.usersession.model.WizardScreen

data class OpenScreen(val wizardScreen: WizardScreen) : ScreenState()
