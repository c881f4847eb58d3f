/*
 * Item action that refers to an AI avatar by a path string.
 */
package app.avatar3

import app.work.model.ItemAction

data class AiAvatar(val path: String) : ItemAction()
