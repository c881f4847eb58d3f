/*
 * Event carrying the components that replace the step store's current list.
 */
package app.sylebex

import flow.ui.model.FlowComponentState

internal data class PushLocalState(val components: ArrayList<FlowComponentState>) : LannoTorEvent()
