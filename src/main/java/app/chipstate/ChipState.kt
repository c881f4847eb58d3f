/*
 * Three exclusive states that ChipButtons maps onto a chip's selected and enabled flags.
 */
package app.chipstate

/** How a chip shows and whether it takes taps: SELECTED is picked, ENABLED can be picked, DISABLED cannot. */
enum class ChipState {
    ENABLED,
    SELECTED,
    DISABLED,
}
