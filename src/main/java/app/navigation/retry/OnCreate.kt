/*
 * View model event with a personality id and a style-saving flag.
 */
package app.navigation.retry

data class OnCreate(val personalityId: String, val saveOnChangeStyle: Boolean) : ViewModelEvent()
