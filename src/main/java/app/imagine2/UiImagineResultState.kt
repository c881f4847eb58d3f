/*
 * Immutable snapshot of the result screen: image uri, DateField error, loading, saved, navigation
 * and feedback flags, plus image id.
 */
package app.imagine2

import imagine.ImagineError as DateField

data class UiImagineResultState(
    val isInError: DateField? = null,
    val uri: String? = null,
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val errorShowed: Boolean = false,
    val navigateToRegister: Boolean = false,
    val showFeedback: String? = null,
    val imagineId: String = ""
)
