package app.avatar3

import app.work.model.ItemAction

/**
 * @param url Profile image url
 */
data class ProfileImage(val url: String) : ItemAction()
