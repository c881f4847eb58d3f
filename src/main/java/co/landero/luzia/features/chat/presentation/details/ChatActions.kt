/*
 * A closed set of three values, so a when over them can be exhaustive.
 */
package co.landero.luzia.features.chat.presentation.details

/** The taps of a tool chat's screen that are reported. */
enum class ChatActions {
    Send,
    Upload,
    Other,
}
