/*
 * Runs one of three fixed callbacks chosen by kind. Each callback receives a first argument, a
 * second argument cast to o_2, and an Int bit set as the third argument. Kind 0 works out whether
 * its item changed, then either calls R or renders the item through the DocumentType found under
 * ChatThemeKey.localDocumentType. Kinds 1 and 2 run identical code, which calls R only when bit 16
 * is set, bit 1 is clear and B returns true.
 */
package app.chat.ui9

import Nn.ChatThemeKey
import Nn.DocumentType
import T0.k_2
import T0.o_2
import mr.AttachmentState
import xp.ContentItem

// Класс-обертка для лямбда-выражений, который позволяет использовать их как объекты
class LambdaHolder(val kind: Int) : AttachmentState {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val p1 = p1 as ContentItem
                val p2 = p2 as k_2
                var changed = (p3 as Number).toInt()
                // Флаги изменений: 4 — аргумент изменился, 2 — не изменился
                if ((changed and 6) == 0) {
                    val argChanged = if ((changed and 8) == 0) (p2 as o_2).g(p1) else (p2 as o_2).i(p1)
                    changed = changed or (if (argChanged) 4 else 2)
                }
                // For example, a changed value of 16 with an unchanged item becomes 18, and 18
                // masked with 0x13 equals 18, so R runs if B is true. A changed item gives 20,
                // which fails the test and renders instead.
                if ((changed and 0x13) == 18 && (p2 as o_2).B()) {
                    p2.R()
                } else {
                    ((p2 as o_2).k(ChatThemeKey.localDocumentType) as DocumentType).render(p1, p2)
                }
            }
            1 -> {
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composer = p2 as o_2
                    if (composer.B()) {
                        composer.R()
                    }
                }
            }
            else -> {
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composer = p2 as o_2
                    if (composer.B()) {
                        composer.R()
                    }
                }
            }
        }

        return Unit
    }

    companion object {
        // Лямбда-выражение для контента
        val ContentLambda = LambdaHolder(0)
        val ToolbarLambda = LambdaHolder(1)
        // Лямбда-выражение по умолчанию
        val DefaultLambda = LambdaHolder(2)
    }
}
