/*
 * Reordering the constants shifts the insert adapter's ordinals and renaming one breaks the stored
 * names, so new kinds are appended at the end.
 */
package app.message

/**
 * Kind of a stored chat message. The database stores the constant's name, and the insert adapter
 * maps the ordinals in this order.
 */
enum class MessageType {
    Text,
    AudioRecord,
    AudioImport,
    Image,
    File,
    Math,
    Proactive,
    Ad,
}
