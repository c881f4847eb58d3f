/*
 * Names the tap behaviours a tool component can carry, one constant each.
 */
package app.tools.model

/** What a dynamic tool's button does when tapped (ToolComponent.actionType). */
enum class ToolActionType {
    NONE,
    COPY,
    NEW,
    URL,
    DEEPLINK,
}
