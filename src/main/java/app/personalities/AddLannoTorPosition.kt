/*
 * Places the add entry at either end of the personalities row, or hides it.
 */
package app.personalities

/** Where the personalities row shows its "add a custom bestie" entry; NONE hides it, START puts it before
 * the personalities, END after them. */
enum class AddLannoTorPosition {
    NONE,
    START,
    END,
}
