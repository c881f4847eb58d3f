/*
 * Turns the text read from it.b into styled text through MessageTextFormatter, using the stored
 * timeout, the theme's body font and its accent color. The result is wrapped with s_2.a in an F_2.
 */
package chat.poll.ui

import P1.g_2
import U1.F_2
import U1.I_2
import U1.s_2
import chat.format.MessageTextFormatter
import chat.theme.ChatTheme
import chat.theme.ChatThemeStyle

class PollTextStyler(
	@JvmField val timeout: Long,
	@JvmField val fontSpec: ChatThemeStyle,
	@JvmField val layoutSpec: ChatTheme
) : I_2 {
	override fun a(it: g_2): F_2 {
		val text = it.b
		val font = this.fontSpec.typography.body.font
		val accentColor = layoutSpec.accentColor
		// The accent color fills both color arguments.
		val styledText = MessageTextFormatter.buildAnnotatedText(text, timeout, font, accentColor, accentColor, null, 96)
		return F_2(styledText, s_2.a)
	}
}
