/*
 * Renders one string through a Compose-style composer in one of nineteen numbered variants (0 to
 * 18), or a fallback for any other kind. When the object is invoked, it receives a composer and an
 * integer of changed flags. Every branch first casts both arguments, then either skips to the end
 * of its group or emits content. That content is plain or themed text, a button, an image,
 * markdown, or a layout node that wraps text or a progress indicator. Themed variants read
 * typography and colors from ThemeLocals or from the ChatThemeKey locals consumed through the
 * composer. Branches that emit a layout node must open it, update it and close it in a fixed
 * order, and branches that keep a callback wrap the remembered lookup in a replace group.
 */
package app.chat.ui

import actions.ActionLambda
import buttons.ButtonComposable
import buttons.FlowDebouncer
import buttonstyle.ButtonSize
import components.Enablement
import app.chat3.ChatComposeUtilsKt as ChatUtils
import chattheme.ChatTheme
import chattheme.ChatThemeKey
import chattheme.ChatThemeStyle
import compose.Composer
import compose.ComposerEmpty
import compose.ComposerImpl
import compose.ComposerUtils
import app.analytics4.KClassUtils
import app.analytics4.ResponseMapper
import dimens.Dimens
import graphics.Colors
import handlers.CallbackLambda
import images.ImagePainterFactory
import layout.Arrangements
import layout.BoxMeasurePolicyFactory
import layout.RowMeasurePolicyFactory
import material.CircularProgress
import material.TextComponent
import app.lambdas.wrappers.DefaultShapes
import modifier.Alignment
import modifier.ComposedModifierUtils
import modifier.ModifierCompanion
import shapes.ShapeDefaults
import spacing.Spacing
import textstyle.TextAlignment
import textui.ColumnIndexes
import app.metrics.ThemeLocals
import app.metrics.TypographySet
import uinode.ComposeNode

/**
 * Composable content that shows [text] in one of several styles; [kind] picks the variant.
 * Each variant skips its body when the changed flags show that nothing needs recomposing.
 */
class ContentLambda(
    @JvmField val text: String,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException before anything
     * is emitted. The result is always Unit, typed as Any to satisfy Function2. Because kind is
     * fixed at construction, one instance always renders the same variant, and values outside 0 to
     * 18, including negatives, fall to the else branch.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any = when (kind) {
        // Variants 0 and 1 are identical: the string goes to TextComponent.text with no modifier,
        // color or style of its own.
        0 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            // Skipping needs the low two flag bits to equal 2 (bit 0 clear, bit 1 set) and the
            // composer to report that it may skip. Flags 2 or 6 mask to 2 and may skip, while
            // flags 3 mask to 3 and always recompose. When skipped, nothing in the else part is
            // emitted for this pass.
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                TextComponent.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            Unit
        }

        1 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                TextComponent.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            Unit
        }

        2 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                // Variants 2, 3, 5, 6 and 9 to 11 differ only in the typography weight and size
                // and the theme text color they pass to styledText. Variant 2 uses regular medium
                // with textMuted.
                val style = (ThemeLocals.values.typography.regular as TypographySet).medium
                // Colors are looked up with the composer passed in, while the typography is read
                // from ThemeLocals.values without it.
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textMuted, null, 0, false, 0, 0, composer, 0, 1012)
            }
            Unit
        }

        3 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                // Same as variant 2 but with the large regular size and the textTertiary color.
                val style = (ThemeLocals.values.typography.regular as TypographySet).large
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textTertiary, null, 0, false, 0, 0, composer, 0, 1012)
            }
            Unit
        }

        4 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Variant 4 builds its modifier from the empty ModifierCompanion. It first adds
                // the surfaces.background color with the default shape, then passes that result
                // with the X12 and X6 spacing sizes to d_2.h, so the spacing step receives the
                // chain that already carries the background.
                val modifier2 = ModifierCompanion.INSTANCE
                val surfaces = ThemeLocals.current(composer).surfaces
                val shape = ShapeDefaults.defaultShape
                val background = androidx.compose.foundation.a_2.b(modifier2, surfaces.background, shape)
                val horizontal = Spacing.X12
                val vertical = Spacing.X6
                val padded = androidx.compose.foundation.layout.d_2.h(background, horizontal.size, vertical.size)
                // Despite its name, minWidth holds a box measure policy with center alignment and
                // false as its second argument.
                val minWidth = BoxMeasurePolicyFactory.boxPolicy(Alignment.center, false)
                val impl = composer as ComposerImpl
                // The compound key hash and current local map are captured, and the modifier is
                // materialized against the composer, before the node starts. All three then
                // describe this position in the composition.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifierUtils.materialize(composer, padded)
                // Emits the layout node with its measure policy, locals and modifier.
                val applier = ComposeNode.nodeFactory
                // startReusableNode opens the node group. On the first pass (inserting), a new
                // node is created from the factory; otherwise the existing node is reused. Every
                // updateNode call below targets that node.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(applier)
                } else {
                    impl.useNode()
                }
                // updateNode is called with the measure policy and then the local map, each with
                // the setter that applies it to the node.
                ComposerUtils.updateNode(composer, minWidth, ComposeNode.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, ComposeNode.setLocalMap)
                // minHeight names the key-hash setter, not a size. The hash is written only while
                // inserting or when the remembered value differs from the current compound key
                // hash.
                val minHeight = ComposeNode.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, minHeight)
                }
                // The materialized modifier is set last, after the policy, locals and key hash.
                ComposerUtils.updateNode(composer, materialized, ComposeNode.setModifier)
                val message = text
                val style = (ThemeLocals.values.typography.regular as TypographySet).medium
                val colors = ThemeLocals.current(composer).colors
                // The text is emitted after the node is opened and before end(true) closes it, so
                // it becomes the box's child. Moving it after end(true) would place it beside the
                // box instead.
                ColumnIndexes.styledText(message, style, null, colors.textPrimary, null, 0, false, 0, 0, composer, 0, 1012)
                impl.end(true)
            }
            Unit
        }

        5 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                // Variant 5 uses strong medium typography in textSecondary. Variant 6 below keeps
                // the same color but uses regular medium.
                val style = (ThemeLocals.values.typography.strong as TypographySet).medium
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textSecondary, null, 0, false, 0, 0, composer, 0, 1012)
            }
            Unit
        }

        6 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val style = (ThemeLocals.values.typography.regular as TypographySet).medium
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textSecondary, null, 0, false, 0, 0, composer, 0, 1012)
            }
            Unit
        }

        7 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val impl = composer as ComposerImpl
                // The replace group brackets the remembered lookup so its slot is found at the
                // same place on each pass. It must be closed with end(false) before the button is
                // emitted.
                impl.startReplaceGroup(2046012527)
                var remembered = impl.rememberedValue()
                // rememberedValue returns ComposerEmpty.EMPTY only when no value is stored yet. In
                // that case ActionLambda(7) is created once and stored, and later recompositions
                // reuse that same instance instead of building a new one.
                if (remembered === ComposerEmpty.EMPTY) {
                    remembered = ActionLambda(7)
                    impl.updateRememberedValue(remembered)
                }
                val function0 = remembered as () -> Unit
                impl.end(false)
                val size = ButtonSize.SMALL
                val state = Enablement.ENABLED
                FlowDebouncer.button(function0, message, null, size, state, null, null, impl, 27654, 484)
            }
            Unit
        }

        8 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifier2 = ModifierCompanion.INSTANCE
                // Variant 8 applies e_2.d with 1.0F twice, each time starting from the plain
                // ModifierCompanion: once for the box and once for the image.
                val r = androidx.compose.foundation.layout.e_2.d(modifier2, 1.0F)
                // The box measure policy aligns content to the top end. Node emission then follows
                // the same order as variant 4.
                val minWidth = BoxMeasurePolicyFactory.boxPolicy(Alignment.topEnd, false)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifierUtils.materialize(composer, r)
                // Emits the layout node with its measure policy, locals and modifier.
                val applier = ComposeNode.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(applier)
                } else {
                    impl.useNode()
                }
                ComposerUtils.updateNode(composer, minWidth, ComposeNode.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, ComposeNode.setLocalMap)
                val minHeight = ComposeNode.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, minHeight)
                }
                ComposerUtils.updateNode(composer, materialized, ComposeNode.setModifier)
                val imageModifier = androidx.compose.foundation.layout.e_2.d(modifier2, 1.0F)
                val scale = DefaultShapes.scale
                // text is passed as the first argument of ImagePainterFactory.image. The image is
                // emitted inside the box, before end(true) closes it.
                ImagePainterFactory.image(text, null, imageModifier, scale, composer, 1573296, 0, 1976)
                impl.end(true)
            }
            Unit
        }

        9 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val style = (ThemeLocals.values.typography.strong as TypographySet).small
                val colors = ThemeLocals.current(composer).colors
                // Variants 9, 10 and 11 share strong small typography and pass 48 instead of 0 as
                // the flags argument to styledText. Only the color differs: textMuted,
                // textTertiary and textSecondary.
                ColumnIndexes.styledText(message, style, null, colors.textMuted, null, 0, false, 0, 0, composer, 48, 1012)
            }
            Unit
        }

        10 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val style = (ThemeLocals.values.typography.strong as TypographySet).small
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textTertiary, null, 0, false, 0, 0, composer, 48, 1012)
            }
            Unit
        }

        11 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val style = (ThemeLocals.values.typography.strong as TypographySet).small
                val colors = ThemeLocals.current(composer).colors
                ColumnIndexes.styledText(message, style, null, colors.textSecondary, null, 0, false, 0, 0, composer, 48, 1012)
            }
            Unit
        }

        12 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                ButtonComposable.item(text, composer, 0)
            }
            Unit
        }

        13 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Variant 13 reads the caption style from the ChatThemeKey typography local
                // through consume, unlike the ThemeLocals variants. It colors the text with the
                // fixed Colors.muted rather than a theme color.
                val modifier = androidx.compose.foundation.layout.e_2.d(ModifierCompanion.INSTANCE, 1.0F)
                val typographyLocal = ChatThemeKey.localTypography
                val style = ((composer as ComposerImpl).consume(typographyLocal) as ChatThemeStyle).caption
                val color = Colors.muted
                val alignment = TextAlignment(5)
                TextComponent.text(text, modifier, color, 0L, null, 0L, alignment, 0L, 0, false, 1, 0, style, composer, 432, 3072, 56824)
            }
            Unit
        }

        14 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val colorsLocal = ChatThemeKey.localColors
                val impl = composer as ComposerImpl
                // Variants 14 and 15 both take the content color from the ChatTheme colors local.
                // Variant 14 uses the body style, and variant 15 the caption style.
                val color = (impl.consume(colorsLocal) as ChatTheme).content
                val style = (impl.consume(ChatThemeKey.localTypography) as ChatThemeStyle).body
                TextComponent.text(message, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
            }
            Unit
        }

        15 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message = text
                val colorsLocal = ChatThemeKey.localColors
                val impl = composer as ComposerImpl
                val color = (impl.consume(colorsLocal) as ChatTheme).content
                val style = (impl.consume(ChatThemeKey.localTypography) as ChatThemeStyle).caption
                TextComponent.text(message, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
            }
            Unit
        }

        16 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.foundation.layout.e_2.d(ModifierCompanion.INSTANCE, 1.0F)
                // The markdown variant resolves the rich text style through the composer before
                // the callback lookup.
                val richStyle = ChatUtils.richTextStyle(composer)
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(1644302788)
                var remembered = impl.rememberedValue()
                // CallbackLambda(23) is built only when the slot is empty and is reused
                // afterwards, so markdownText receives the same callback instance across
                // recompositions.
                if (remembered === ComposerEmpty.EMPTY) {
                    remembered = CallbackLambda(23)
                    impl.updateRememberedValue(remembered)
                }
                val state = remembered as (Any?) -> Unit
                impl.end(false)
                ChatUtils.markdownText(modifier, text, richStyle, state, impl, 3078, 0)
            }
            Unit
        }

        17 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val message: String? = text
                if (message != null) {
                    // Variant 17 draws like variant 9: strong small typography, textMuted and
                    // flags 48.
                    ColumnIndexes.styledText(
                        message,
                        (ThemeLocals.values.typography.strong as TypographySet).small,
                        null,
                        ThemeLocals.current(composer).colors.textMuted,
                        null,
                        0,
                        false,
                        0,
                        0,
                        composer,
                        48,
                        1012,
                    )
                }
            }
            Unit
        }

        18 -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val init = ModifierCompanion.INSTANCE
                // The empty ModifierCompanion is kept in init and reused below as the start of the
                // spacer and progress-indicator modifiers. Here it goes through e_2.s with null
                // and 3, and that result goes through d_2.g with 24.
                val modifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.e_2.s(init, null, 3),
                    24,
                )
                val vertical3 = Alignment.centerHorizontally
                // minWidth again holds a measure policy, this time from RowMeasurePolicyFactory
                // with the Center arrangement and centerHorizontally alignment, built through the
                // composer.
                val minWidth = RowMeasurePolicyFactory.measurePolicy(Arrangements.Center, vertical3, composer, 48)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifierUtils.materialize(composer, modifier)
                // Emits the layout node with its measure policy, locals and modifier.
                val applier = ComposeNode.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(applier)
                } else {
                    impl.useNode()
                }
                ComposerUtils.updateNode(composer, minWidth, ComposeNode.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, ComposeNode.setLocalMap)
                val minHeight = ComposeNode.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, minHeight)
                }
                ComposerUtils.updateNode(composer, materialized, ComposeNode.setModifier)
                // This replace group brackets content that appears only for some text values.
                // Closing it with end(false) before the progress indicator keeps the conditional
                // part in its own group.
                impl.startReplaceGroup(1413642877)
                val message = text
                // The text and spacer appear only for non-blank text. For example, "" and "   "
                // skip both, while "Loading" shows the text with TextAlignment(3) in
                // textSecondary, followed by a spacer built from Dimens.spacing.
                if (message.length > 0 && !message.isBlank()) {
                    val colors = ThemeLocals.current(composer).colors
                    val style = (ThemeLocals.values.typography.regular as TypographySet).small
                    val alignment = TextAlignment(3)
                    ColumnIndexes.styledText(message, style, null, colors.textSecondary, alignment, 0, false, 0, 0, composer, 48, 996)
                    ResponseMapper.spacer(
                        composer,
                        androidx.compose.foundation.layout.e_2.f(init, Dimens.spacing),
                    )
                }
                impl.end(false)
                // The progress indicator is emitted regardless of the text, with a modifier from
                // Dimens.progressSize and the surfaces.accent color. end(true) afterwards closes
                // the node opened by startReusableNode.
                val surfaces = ThemeLocals.current(composer).surfaces
                CircularProgress.indicator(
                    androidx.compose.foundation.layout.e_2.l(init, Dimens.progressSize),
                    surfaces.accent,
                    0.0F,
                    0L,
                    0,
                    composer,
                    0,
                    28,
                )
                impl.end(true)
            }
            Unit
        }

        else -> {
            val composer = p1 as Composer
            val eventId = (p2 as Number).toInt()
            if ((eventId and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // In the fallback, the text itself is never drawn; it is only checked for
                // blankness to pick one of two string resources. For example, "" or " " selects
                // 2132018283, and any text with a visible character selects 2132018311.
                val blank = text.isBlank()
                val resId = when (blank) {
                    true -> 2132018283
                    false -> 2132018311
                }
                // Despite its name, composer2 is the resolved string. It is drawn in the content
                // color consumed from the ChatTheme colors local.
                val composer2 = KClassUtils.stringResource(composer, resId)
                val colorsLocal = ChatThemeKey.localColors
                TextComponent.text(
                    composer2,
                    null,
                    ((composer as ComposerImpl).consume(colorsLocal) as ChatTheme).content,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066,
                )
            }
            Unit
        }
    }
}
