/*
 * Event holding a tool id that ActionCollector passes to onNavigateToDynamicTools.
 */
package app.session.ui

data class NavigateToDynamicTools(val toolId: String) : AddComponentEvent
