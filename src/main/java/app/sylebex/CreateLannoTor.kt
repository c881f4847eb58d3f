/*
 * Action asking the view model to create a LannoTor from the given flow steps.
 */
package app.sylebex

import flow.ui.model.FlowComponentState

internal data class CreateLannoTor(
    val flowState: ArrayList<FlowComponentState>
) : LannoTorViewAction()
