package app.session.ui

/**
 * What the user did on a tool of the tools screen.
 */
internal sealed interface ToolsAction
