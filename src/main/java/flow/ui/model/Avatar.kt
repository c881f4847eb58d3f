package flow.ui.model

import java.util.ArrayList

/**
 * Present a list of avatar options
 *
 * @param avatarId the avatar id
 * @param title the avatar options title
 * @param description a description of the avatar options
 * @param options List of avatar options
 */
data class AvatarUiModel(
    val avatarId: String,
    val title: String,
    val description: String,
    val options: List<OptionModel>
): UiModel(avatarId)
