/*
 * Turns the b field of a g_2 into styled text using the repository's text style, the body color
 * from the typography and the theme's highlight color. The result is wrapped in F_2 together with
 * s_2.a.
 */
package app.chat.ui9

import Nn.AddComponentEvent
import Nn.ChatTheme
import Nn.ChatThemeStyle
import P1.g_2
import Tn.TextStyling
import U1.F_2
import U1.I_2
import U1.s_2

// Преобразование текста с форматированием
class MessageLayoutMapper(
    val repository: AddComponentEvent,
    val config: ChatThemeStyle,
    val settings: ChatTheme
) : I_2 {
    // Возвращает текст с применённым форматированием
    override fun a(it: g_2): F_2 {
        // The same highlight color is passed as both the fourth and the fifth argument.
        val preview = settings.highlightColor
        val text = TextStyling.buildStyledText(
            it.b,
            repository.textStyle.toSpanStyle(),
            config.typography.body.color,
            preview,
            preview,
            null,
            96
        )
        return F_2(text, s_2.a)
    }
}
