/*
 * An ItemEvent that sets the personality id and the LannoTor flag for the profile view model.
 */
package app.chat.ui3

data class OnCreate(
    val personalityId: String,
    val isLannoTor: Boolean,
) : ItemEvent()
