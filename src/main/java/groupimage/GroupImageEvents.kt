package groupimage

/** One-off event of the change-group-image screen: close it. */
enum class DateRange { Close }

/** Confirm: save the selected image as the group's image, then close. */
data object DefaultStorage : MessageListDefaults()

/** Close without saving. */
data object EditMode : MessageListDefaults()
