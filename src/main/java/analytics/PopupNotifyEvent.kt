/*
 * Maps each screen or popup to the snake_case name sent as a screen view. Editing a string changes
 * what the trackers record, while renaming a constant does not.
 */
package analytics

/**
 * Screens and popups reported as screen views; [screenName] is the name the trackers send.
 */
enum class PopupNotifyEvent(val screenName: String) {
    Camera("camera"),
    CameraPreview("camera_preview"),
    ExitChatPopup("exit_chat_popup"),
    Gallery("gallery"),
    ImagineCreated("imagine_created"),
    ImagineCreationInProgress("imagine_creation_in_progress"),
    PictureDetail("picture_detail"),
    PrivacyPolicy("privacy_policy"),
    TOC("toc"),
    ToolPresentation("tool_presentation"),
}
