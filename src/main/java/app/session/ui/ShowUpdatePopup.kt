/*
 * Event whose tool ActionCollector stores in the updateTool state.
 */
package app.session.ui

import app.personality.ToolEntity

data class ShowUpdatePopup(val tool: ToolEntity) : AddComponentEvent
