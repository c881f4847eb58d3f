/*
 * Three shared (ChatChannel) -> Unit callbacks that ignore the channel whatever their kind.
 * ShareChannelItem stores one per row variant as a remembered value.
 */
package app.screen.session

import app.solvilia.ChatChannel

class NoOpChannelSelect(
    val kind: Int
) : (ChatChannel) -> Unit {
    companion object {
        val ignoreStart = NoOpChannelSelect(0)
        val ignoreEnd = NoOpChannelSelect(1)
        val ignoreOther = NoOpChannelSelect(2)
    }

    override fun invoke(it: ChatChannel) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }
}
