/*
 * Serializable route to edit one profile item, which a WizardScreen value selects.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

@Serializable
data class ProfileEditItem(val screen: WizardScreen) : UserSessionRoutes()
