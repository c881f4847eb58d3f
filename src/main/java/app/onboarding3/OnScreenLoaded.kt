/*
 * Action event that carries an analytics Screen value.
 */
package app.onboarding3

import analytics.Screen

data class OnScreenLoaded(val screen: Screen) : ActionEvent()
