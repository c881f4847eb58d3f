/*
 * Lets code compare the experiment service's variant strings against named constants instead of
 * literals.
 */
package app.featureflags

/**
 * Variants of the app's experiments; [key] is the variant value the experiment service sends.
 */
enum class ExperimentVariant(val key: String) {
    /**
     * This key is also the default of FeatureFlag2.SignupAnimationTreatment.
     */
    CONTROL("control"),
    NONE("none"),
    ANIMATED_LETTER_REVEAL("animated_letter_reveal"),
    GLIDE_LEFT_TO_RIGHT("glide_left_to_right"),
    LOGO_IN_OUT("logo_in_out"),
}
