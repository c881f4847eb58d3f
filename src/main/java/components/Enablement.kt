/*
 * A two-state switch that a button reads to decide whether it reacts to taps.
 */
package components

/** Whether a button takes clicks. */
enum class Enablement {
    ENABLED,
    DISABLED,
}
