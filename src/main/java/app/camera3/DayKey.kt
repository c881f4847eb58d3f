/*
 * Shared contract: handleActions runs the implementer's action, and getState returns its state
 * object, typed as Any.
 */
package app.camera3

interface DayKey {

    fun handleActions()

    fun getState(): Any

}
