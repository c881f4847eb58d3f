package app.avatar3

import app.work.model.ItemAction

/**
 * @param name Name whose initials are displayed
 */
data class Initials(val name: String) : ItemAction()
