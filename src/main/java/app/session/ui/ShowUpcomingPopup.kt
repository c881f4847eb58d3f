/*
 * Event whose tool ActionCollector stores in the upcomingTool state.
 */
package app.session.ui

import app.personality.ToolEntity

data class ShowUpcomingPopup(val tool: ToolEntity) : AddComponentEvent
