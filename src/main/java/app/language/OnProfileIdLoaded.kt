/*
 * Action reporting a loaded user id; onAction takes no step on it.
 */
package app.language

data class OnProfileIdLoaded(val userId: String) : BaseNavigationState()
