/*
 * Passes every card argument unchanged, in the same order, to ChannelNameFormatter.KoahCard, so
 * this composable adds no layout or state of its own.
 */
package app.ads3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ui7.ChannelNameFormatter

@Composable
internal fun KoahCardLambda(
    headline: String,
    body: String,
    ctaText: String,
    modifier: Modifier,
    style: KoahCardStyle,
    options: KoahCardOptions,
    visible: Boolean,
    viewModel: KoahCardViewModel
) {
    ChannelNameFormatter.KoahCard(headline, body, ctaText, modifier, style, options, visible, viewModel)
}
