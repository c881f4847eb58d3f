/*
 * View model event carrying the id of the style the user picked.
 */
package app.navigation.retry

data class OnStyleSelected(val styleId: String) : ViewModelEvent()
