package app.personalities

/** Where the personalities row shows its "add a custom bestie" entry; NONE hides it. */
enum class AddLannoTorPosition {
    NONE,
}
