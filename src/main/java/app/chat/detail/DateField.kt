/*
 * There is only one value, so the bottom of the screen always shows the input.
 */
package app.chat.detail

/**
 * What the bottom of the Stream chat detail screen shows.
 */
enum class DateField {
    INPUT,
}
