/*
 * Event holding an id that ActionCollector passes to onImagine.
 */
package app.session.ui

data class NavigateToImagine(val id: String) : AddComponentEvent
