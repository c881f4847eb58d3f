/*
 * Profile data for one school mate. handle is the alias with "@" in front, and it is left out of
 * data-class equality.
 */
package user.profile

import app.work.model.ItemAction

data class SchoolMate(
    val nickname: String,
    val avatarState: ItemAction?,
    val dorreRel: Int,
    val alias: String,
    val masterUserId: String,
    val privacy: ProfileVisibility,
) {
    val handle = "@$alias"
}
