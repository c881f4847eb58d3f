/*
 * Passes CtaPrompt the no_user title, subtitle and action strings, the ic_listening image, and the
 * callback.
 */
package app.prompt

import co.landero.luzia.R

data class NoUser(override val onCtaClicked: () -> Unit) :
    CtaPrompt(R.string.no_user_title, R.string.no_user_subtitle, R.string.no_user_action, R.drawable.ic_listening, onCtaClicked)
