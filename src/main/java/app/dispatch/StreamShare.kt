/*
 * Confirmation event carrying a personality id and the items to share.
 */
package app.dispatch

import app.solvilia.NamedItem

data class StreamShare(val personalityId: String, val messages: ArrayList<NamedItem>): ConfirmationEvent()
