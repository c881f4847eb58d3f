package app.session.ui

/**
 * What the user did on a tool of the tools screen.
 */
sealed interface ToolsAction
