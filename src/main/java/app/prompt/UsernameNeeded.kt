/*
 * Passes CtaPrompt the username_needed title, subtitle and action strings, the ic_listening image,
 * and the callback.
 */
package app.prompt

import co.landero.luzia.R

data class UsernameNeeded(override val onCtaClicked: () -> Unit) :
    CtaPrompt(R.string.username_needed_title, R.string.username_needed_subtitle, R.string.username_needed_action, R.drawable.ic_listening, onCtaClicked)
