/*
 * Turns a selected value into a navigation call. Kind 0 expects a WizardScreen and opens
 * ProfileEditItem for it, and any other kind expects a String and opens GetStreamChatDetail. An
 * input of the wrong type throws ClassCastException.
 */
package app.language

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.model.WizardScreen

class WizardScreenHandler(
    private val navigator: NavigationActions,
    private val kind: Int
): (Any?) -> Unit{
    override fun invoke(input: Any?) {
        when(kind){
            0->{
                val destination = input as WizardScreen
                navigator.openRoute(ProfileEditItem(destination), null)

            }
            else->{
                val destination = input as String
                navigator.openRoute(GetStreamChatDetail(destination), null)

            }
        }
    }
}
