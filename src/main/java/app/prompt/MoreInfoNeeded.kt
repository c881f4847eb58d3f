/*
 * Passes CtaPrompt the more_info_needed title, subtitle and action strings, the onboarding_style
 * image, and the callback.
 */
package app.prompt

import co.landero.luzia.R

data class MoreInfoNeeded(override val onCtaClicked: () -> Unit) :
    CtaPrompt(R.string.more_info_needed_title, R.string.more_info_needed_subtitle, R.string.more_info_needed_action, R.drawable.onboarding_style, onCtaClicked)
