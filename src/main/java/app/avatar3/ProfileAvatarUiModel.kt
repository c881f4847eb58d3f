/*
 * UI state for a profile avatar: its item, an optional click action, and style flags.
 */
package app.avatar3

import app.work.model.ItemAction

data class ProfileAvatarUiModel(
  val avatarState: ItemAction?,
  val action: (() -> Unit)? = null,
  val bigStyle: Boolean = false,
  val showBadge: Boolean = false,
  val isPrivate: Boolean = false
)
