package app.element

/** An entry of the chat's tool panel: a tool, or the empty slot when no tool is set. */
sealed class AttachmentPanelUtils

/** The tool panel's entry when no tool is set. */
data object EmptyTool : AttachmentPanelUtils()
