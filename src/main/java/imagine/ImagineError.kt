/*
 * Both cases are singleton objects, so a when over ImagineError is exhaustive.
 */
package imagine

/**
 * Why an image generation gave no image (the imagine result screen's error): the prompt was
 * moderated, or the generation failed.
 */
sealed class ImagineError {
    data object Moderated : ImagineError()

    data object Failed : ImagineError()
}
