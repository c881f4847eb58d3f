package app.prompt

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A call-to-action card shown in place of the chat input: title, subtitle and button texts, an
 * icon, and what the button does.
 */
sealed class CtaPrompt(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val action: Int,
    @DrawableRes val icon: Int,
    open val onCtaClicked: () -> Unit,
)
