/*
 * User picture fields, each nullable, so any of them may be absent.
 */
package user.profile

import app.work.model.ItemAction

data class UserPictureTypes(
    val profileImage: String?,
    val avatarPath: String?,
    val name: String?,
    val avatarState: ItemAction?,
)
