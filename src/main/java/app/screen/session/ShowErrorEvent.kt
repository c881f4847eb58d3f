/*
 * Navigation event carrying a DayKey error, whose messageRes ShareEventHandler turns into shown
 * text. Equality and hash depend on the error alone.
 */
package app.screen.session

class ShowErrorEvent(val error: DayKey) : NavigationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ShowErrorEvent) {
            return false
        } else {
            val o = other as ShowErrorEvent
            return error == o.error
        }
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "ShowError(error=$error)"
    }

}
