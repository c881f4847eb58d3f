/*
 * Renders one attachment-picker card in one of two forms, chosen by which public constructor built
 * it. The first form is a clickable box holding a tinted icon. The second form is a custom Layout
 * that shows an inline item measured by an InlineMeasurePolicy. The private constructor keeps each
 * form's values as Any under a kind tag, and invoke casts them back according to that tag.
 */
package app.attachment.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import app.functions.AttachmentState
import app.inlinecontent.InlineItem
import app.inlinecontent.InlineMeasurePolicy
import app.ui.modifiers.decorate
import app.ui.shared.withClickableDefaults
import c2.c_2
import T0.c0_2

/**
 * kind is 0 for the icon form and 1 for the inline form, and content, style and label hold
 * different types in each. The casts in invoke rely on the public constructors pairing each kind
 * with those types.
 */
class CardContent private constructor(
    private val kind: Int,
    private val color: Long,
    private val content: Any,
    private val style: Any,
    private val label: Any,
) : AttachmentState<Any?> {
    /**
     * Icon form: content is the click handler, style the painter, label the content description,
     * and color the raw value of a Compose Color used as the tint.
     */
    constructor(
        content: () -> Unit,
        style: Painter,
        label: String,
        color: Long,
    ) : this(kind = 0, color = color, content = content, style = style, label = label)

    /**
     * Inline form: content supplies the laid-out composable, style is handed to it, and label
     * together with color configures the measure policy.
     */
    constructor(
        color: Long,
        content: InlineItem,
        style: c_2,
        label: c0_2,
    ) : this(kind = 1, color = color, content = content, style = style, label = label)

    @Composable
    override fun invoke(arg: Any?) {
        // Any kind other than 0 takes the inline branch.
        when (kind) {
            0 -> {
                run {
                    Box(
                        modifier = e_2.c(Modifier.decorate(D0.f_2.a), 1.0f)
                            .withClickableDefaults(onClick = content as () -> Unit),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Sizing to 48dp and then padding by 12dp leaves a 24dp area for the
                        // painter inside a 48dp touch target.
                        Icon(
                            painter = style as Painter,
                            contentDescription = label as String,
                            modifier = Modifier.size(48.dp).padding(12.dp),
                            tint = Color(color.toULong()),
                        )
                    }
                }
            }

            else -> {
                run {
                    // In the inline form the argument must be a String, used as the alternate
                    // text; any other type throws ClassCastException here.
                    val alternateText = arg as String
                    // the measure policy is rebuilt only when the color or label changes
                    val measurePolicy = remember(color, label) { InlineMeasurePolicy(color, label as c0_2) }
                    Layout(
                        content = { (content as InlineItem).content(style as c_2, alternateText) },
                        modifier = Modifier,
                        measurePolicy = measurePolicy,
                    )
                }
            }
        }
    }
}
