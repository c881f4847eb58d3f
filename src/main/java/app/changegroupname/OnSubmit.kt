/*
 * Submit action carrying the new group name the user entered.
 */
package app.changegroupname

data class OnSubmit(val name: String) : ChangeGroupNameAction()
