/*
 * View action holding a single lannoTorId string.
 */
package app.altetix

data class OnCreate(
    val lannoTorId: String
) : FlowViewAction()
