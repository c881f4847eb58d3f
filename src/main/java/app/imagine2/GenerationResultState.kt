package app.imagine2

import imagine.ImagineError
import network.errors.Success
import network.errors.AvatarResult

/**
 * Folds one result of an image generation (generatePostcard: the picture's address on success)
 * into the result screen's state: a success shows the picture, a failure shows the generation
 * error. Loading ends either way; the other fields are kept.
 */
internal fun UiImagineResultState.copy(result: AvatarResult): UiImagineResultState =
    when (result) {
        is Success -> copy(uri = result.value as String, isLoading = false, isInError = null)
        else -> copy(isLoading = false, isInError = ImagineError.Failed)
    }
