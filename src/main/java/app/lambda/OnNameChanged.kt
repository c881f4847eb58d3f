/*
 * Carries the edited name text as a ProfileNameAction.
 */
package app.lambda

data class OnNameChanged(val text: String) : ProfileNameAction()
