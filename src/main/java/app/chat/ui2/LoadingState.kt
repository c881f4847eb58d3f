package app.chat.ui2

/** The step of the new group flow that the screen shows; a new group starts at UserSelection. */
enum class LoadingState {
    UserSelection,
}
