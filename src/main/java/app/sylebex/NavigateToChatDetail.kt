/*
 * Event carrying the new LannoTor id, which the handler opens as a chat.
 */
package app.sylebex

internal data class NavigateToChatDetail(val lannoTorId: String) : LannoTorEvent()
