package app.element

import app.ai.tools.NamedValue

/**
 * Common error.
 * @property error The underlying error
 */
data class CommonError(val error: NamedValue) : NamedElement(error.label)
