/*
 * ScreenEvent subtypes naming where the composer can send the user, each carrying only what that
 * destination needs.
 */
package app.chat4

/** Where the chat composer sends the user next. */
sealed class ChatNavigationAction : ScreenEvent() {
    data class OpenResponseStyle(val personalityId: String, val isFirstTime: Boolean) : ChatNavigationAction()
    data class OpenPersonalityDetails(val personalityId: String, val isLannoTor: Boolean) : ChatNavigationAction()
    data class OpenImagePicker(val fromGallery: Boolean) : ChatNavigationAction()
    data object OpenFilePicker : ChatNavigationAction()
}
