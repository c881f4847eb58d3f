/*
 * withProfile sets only MESSAGE, or no button at all.
 */
package app.language

/** The call-to-action button of a profile screen: edit one's own profile, or message another user. */
enum class MessageMode {
    EDIT,
    MESSAGE,
}
