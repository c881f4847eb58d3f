/*
 * Pairs a wizard screen with an optional display value for one editable row.
 */
package app.navigation

import co.landero.luzia.core.navigation.usersession.model.WizardScreen

data class ProfileEditItem(
    val wizardScreen: WizardScreen,
    val value: String?
)
