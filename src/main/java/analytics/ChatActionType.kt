/*
 * Maps each chat action to the snake_case name the trackers receive. Editing a string changes the
 * reported event, while renaming a constant does not.
 */
package analytics

/**
 * Chat actions sent to the trackers; [eventName] is the name the trackers send.
 */
enum class ChatActionType(val eventName: String) {
    CameraSelfie("camera_selfie"),
    CameraTap("camera_tap"),
    CaptureScreenshot("capture_screenshot"),
    CarouselInteract("carousel_interact"),
    CopyMessage("copy_message"),
    DeleteHistory("delete_history"),
    /**
     * Inside this enum the bare name Error refers to this constant, not kotlin.Error.
     */
    Error("error"),
    ExitChat("exit_chat"),
    FakeNotificationAllow("fake_notification_allow"),
    FakeNotificationDeny("fake_notification_deny"),
    GalleryTap("gallery_tap"),
    HapticFeedback("haptic_feedback"),
    ImagineRegenerate("imagine_regenerate"),
    ImagineShare("imagine_share"),
    ItemUpload("item_upload"),
    Message("message"),
    NotificationDismiss("notification_dismiss"),
    NotificationOpen("notification_open"),
    PlusItem("plus_item"),
    ReportMessage("report_message"),
    ShareMessage("share_message"),
    Theme("theme"),
    ToolsShown("tools_shown"),
    UploadFileButtonTap("upload_file_button_tap"),
    UploadGallery("upload_gallery"),
    VoiceChat("voice_chat"),
}
