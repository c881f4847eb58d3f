/*
 * View-state event naming the wizard screen to open for editing.
 */
package app.language

import co.landero.luzia.core.navigation.usersession.model.WizardScreen

data class NavigateToEditItem(val screen: WizardScreen) : AbstractViewState()
