/*
 * Event naming the step component whose detail route should be opened.
 */
package app.sylebex

internal data class NavigateToStepDetail(val id: String) : LannoTorEvent()
