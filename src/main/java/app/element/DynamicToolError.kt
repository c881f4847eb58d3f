package app.element

/**
 * Dynamic tool error message.
 * @property error The error message
 */
data class DynamicToolError(val error: String) : NamedElement(error)
