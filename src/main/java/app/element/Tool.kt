package app.element

import app.personality.ToolEntity

/**
 * Tool attachment wrapper.
 */
data class Tool(val tool: ToolEntity): AttachmentPanelUtils()
