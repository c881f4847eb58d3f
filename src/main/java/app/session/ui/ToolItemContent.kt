/*
 * Three overloads return lambdas that take a T0.k_2 and an Int. Each lambda first runs the same
 * guard: when the low two bits of the Int equal 2 and B() on the T0.o_2 cast returns true, only
 * R() runs. For example, 6 gives 2 and leads to the B() check, while 1 goes straight to the work.
 * Otherwise the first overload builds a column and a row from its strings. The second keeps
 * callback objects through L() and i0() and passes them to TransformControls, and the third
 * forwards its arguments to MessageItem.
 */
package app.session.ui

import app.actions.BoundCallback
import app.buttons.ActionButton
import app.callbacks.FloatStateCallback
import app.chat.store.ChannelConfig
import app.chat.ui.ChatListMessageItem
import app.editor.TransformControls
import app.image.RemoteImage
import app.messages.MessageItem
import app.state.StateCallback
import app.text.AppText
import app.theme.AppTheme
import app.metrics.AppTypography
import android.graphics.Color
import io.getstream.chat.android.models.Message
import v0.t0_2

// Colored card with an image, three centered text lines and a row of two buttons.
fun ToolItemContent(
    colorHex: String,
    title: String,
    subtitle: String,
    caption: String,
    badge: String,
    body: String,
    onPrimaryClick: () -> Unit,
    footer: String,
    onSecondaryClick: () -> Unit
): (T0.k_2, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as T0.o_2).B()) {
        (composer as T0.o_2).R()
    } else {
        val composerImpl = composer as T0.o_2
        // The color is rebuilt only when g(colorHex) returns true or L() returns T0.j_2.a.
        // Otherwise the m1.q_2 from L() is reused, so passing "#FF8800" twice parses it once.
        composerImpl.X(-1450553999)
        val colorChanged = composerImpl.g(colorHex)
        var cachedColor = composerImpl.L()
        if (colorChanged || cachedColor == T0.j_2.a) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color such as "red". Any
            // other string throws IllegalArgumentException, and nothing here catches it.
            val parsed = m1.m.c(Color.parseColor(colorHex))
            cachedColor = m1.q_2(parsed)
            composerImpl.i0(cachedColor)
        }
        // accentColor only fills the image backdrop below, while the card takes the theme's card
        // background.
        val accentColor = (cachedColor as m1.q_2).a
        composerImpl.p(false)
        val modifier = f1.o_2.a
        // 24f goes to D0.f_2.a for the card, to d_2.g for the column and to T5.k_2.h for the row,
        // so changing it moves all three.
        val outerSpacing = 24f
        val cardModifier = androidx.compose.foundation.layout.e_2.d(Ti.b_2.i(modifier, D0.f_2.a(outerSpacing)), 1.0f)
        val cardColors = AppTheme.colors(composerImpl).card
        val rectangleShape = m1.m.a
        val columnModifier = androidx.compose.foundation.layout.d_2.g(
            androidx.compose.foundation.a_2.b(cardModifier, cardColors.background, rectangleShape),
            outerSpacing
        )
        val horizontalAlignment = f1.c_2.n
        val columnPolicy = v0.y_2.a(v0.m.c, horizontalAlignment, composerImpl, 48)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnMaterialized = f1.s_2.c(composerImpl, columnModifier)
        val nodeConstructor = E1.l.b
        // This is a node block: b0(), then l(nodeConstructor) when O is true or l0() otherwise,
        // then policy, locals, key hash and modifier through F with the E1.l setters. The row
        // block below repeats this sequence.
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.l0()
        }
        val setMeasurePolicy = E1.l.f
        T0.v_2.F(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = E1.l.e
        T0.v_2.F(composerImpl, columnLocals, setLocals)
        val setKeyHash = E1.l.g
        // The key-hash setter is called only when O is true or L() differs from columnKeyHash.
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = E1.l.d
        T0.v_2.F(composerImpl, columnMaterialized, setModifier)
        val imageCorner = 12f
        val imageModifier = androidx.compose.foundation.layout.e_2.l(
            androidx.compose.foundation.a_2.b(Ti.b_2.i(modifier, D0.f_2.a(imageCorner)), accentColor, rectangleShape),
            52f
        )
        val innerSpacing = 8f
        val paddedImage = androidx.compose.foundation.layout.d_2.g(imageModifier, innerSpacing)
        // title is never shown as a text line; it is only the first argument of RemoteImage. The
        // three AppText calls take subtitle, caption and badge.
        RemoteImage(title, null, paddedImage, null, composerImpl, 48, 0, 2040)
        val subtitleModifier = T5.k_2.h(modifier, imageCorner, composerImpl, modifier, 1.0f)
        val subtitleColors = AppTheme.colors(composerImpl).text
        val typographyHolder = AppTheme.typography
        // The subtitle takes the title style of AppTypography, while the caption and badge below
        // share its body style.
        val titleStyle = (typographyHolder.local.value as AppTypography).title
        val subtitleAlign = a2.l(3)
        AppText(subtitle, titleStyle, subtitleModifier, subtitleColors.primary, subtitleAlign, 0, false, 0, 0, composerImpl, 384, 992)
        val captionModifier = T5.k_2.h(modifier, innerSpacing, composerImpl, modifier, 1.0f)
        val captionColors = AppTheme.colors(composerImpl).text
        val typography = typographyHolder.local.value as AppTypography
        val captionStyle = typography.body
        val captionAlign = a2.l(3)
        AppText(caption, captionStyle, captionModifier, captionColors.primary, captionAlign, 0, false, 0, 0, composerImpl, 384, 992)
        val badgeModifier = T5.k_2.h(modifier, innerSpacing, composerImpl, modifier, 1.0f)
        val badgeStyle = typography.body
        val badgeColors = AppTheme.colors(composerImpl).text
        val badgeAlign = a2.l(3)
        AppText(badge, badgeStyle, badgeModifier, badgeColors.primary, badgeAlign, 0, false, 0, 0, composerImpl, 384, 992)
        val rowModifier = T5.k_2.h(modifier, outerSpacing, composerImpl, modifier, 1.0f)
        val verticalAlignment = f1.c_2.k
        val rowPolicy = t0_2.a(v0.m.g, verticalAlignment, composerImpl, 54)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowMaterialized = f1.s_2.c(composerImpl, rowModifier)
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.l0()
        }
        T0.v_2.F(composerImpl, rowPolicy, setMeasurePolicy)
        T0.v_2.F(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != rowKeyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        T0.v_2.F(composerImpl, rowMaterialized, setModifier)
        // body goes with onPrimaryClick and footer with onSecondaryClick, each in its own
        // ActionButton within the row.
        ActionButton(null, body, onPrimaryClick, composerImpl, 0)
        ActionButton(null, footer, onSecondaryClick, composerImpl, 0)
        // There are two p(true) calls, one for each b0() node block above, so their count matches
        // the b0() calls.
        composerImpl.p(true)
        composerImpl.p(true)
    }
}

// Remembers the change and click callbacks and passes the current values to the controls.
fun ToolItemContent(
    id: String,
    onTap: (Any?) -> Unit,
    onImagine: (Any?) -> Unit,
    onCancel: (Any?) -> Unit,
    onRetry: () -> Unit,
    title: T0.b0_2,
    subtitle: T0.b0_2,
    caption: T0.b0_2,
    onDismiss: T0.c0_2<Any?>
): (T0.k_2, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as T0.o_2).B()) {
        (composer as T0.o_2).R()
    } else {
        // Values come from j() on each T0.b0_2 cast to T0.g0_2, and offset comes from
        // onDismiss.value cast to l1.c_2. If the runtime types differ, these casts throw
        // ClassCastException.
        val titleValue = (title as T0.g0_2).j()
        val subtitleValue = (subtitle as T0.g0_2).j()
        val captionValue = (caption as T0.g0_2).j()
        val offset = (onDismiss.value as l1.c_2).a
        val composerImpl = composer as T0.o_2
        composerImpl.X(-1549413818)
        // Each setter is built only when L() returns T0.j_2.a, with no g() check. The first
        // FloatStateCallback therefore stays in use even if a different title object arrives
        // later, and the same holds for subtitle, caption and onDismiss below.
        var cachedTitleSetter = composerImpl.L()
        val empty = T0.j_2.a
        if (cachedTitleSetter == empty) {
            cachedTitleSetter = FloatStateCallback(title, 3)
            composerImpl.i0(cachedTitleSetter)
        }
        val onTitleChange = cachedTitleSetter as (Any?) -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549412344)
        var cachedSubtitleSetter = composerImpl.L()
        if (cachedSubtitleSetter == empty) {
            cachedSubtitleSetter = FloatStateCallback(subtitle, 4)
            composerImpl.i0(cachedSubtitleSetter)
        }
        val onSubtitleChange = cachedSubtitleSetter as (Any?) -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549410808)
        var cachedCaptionSetter = composerImpl.L()
        if (cachedCaptionSetter == empty) {
            cachedCaptionSetter = FloatStateCallback(caption, 5)
            composerImpl.i0(cachedCaptionSetter)
        }
        val onCaptionChange = cachedCaptionSetter as (Any?) -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549409074)
        var cachedOffsetSetter = composerImpl.L()
        if (cachedOffsetSetter == empty) {
            cachedOffsetSetter = StateCallback(onDismiss, 8)
            composerImpl.i0(cachedOffsetSetter)
        }
        val onOffsetChange = cachedOffsetSetter as (Any?) -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549407471)
        // Using or instead of || runs both g() calls on every pass. As an example, if id changes
        // from "a" to "b", BoundCallback(onTap, "b", 2) is built, while the four setters above
        // keep their first instances.
        val tapChanged = composerImpl.g(onTap) or composerImpl.g(id)
        var cachedTap = composerImpl.L()
        if (tapChanged || cachedTap == empty) {
            cachedTap = BoundCallback(onTap, id, 2)
            composerImpl.i0(cachedTap)
        }
        val onTapClick = cachedTap as () -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549405742)
        val imagineChanged = composerImpl.g(onImagine) or composerImpl.g(id)
        var cachedImagine = composerImpl.L()
        if (imagineChanged || cachedImagine == empty) {
            cachedImagine = BoundCallback(onImagine, id, 3)
            composerImpl.i0(cachedImagine)
        }
        val onImagineClick = cachedImagine as () -> Unit
        composerImpl.p(false)
        composerImpl.X(-1549404015)
        val cancelChanged = composerImpl.g(onCancel) or composerImpl.g(id)
        var cachedCancel = composerImpl.L()
        if (cancelChanged || cachedCancel == empty) {
            cachedCancel = BoundCallback(onCancel, id, 4)
            composerImpl.i0(cachedCancel)
        }
        val onCancelClick = cachedCancel as () -> Unit
        composerImpl.p(false)
        // onRetry is passed through as received, without being stored.
        TransformControls(
            id, titleValue, subtitleValue, captionValue, offset,
            onTitleChange, onSubtitleChange, onCaptionChange, onOffsetChange,
            onTapClick, onImagineClick, onCancelClick, onRetry, composerImpl, 115015680
        )
    }
}

fun ToolItemContent(
    item: ChatListMessageItem,
    message: Message,
    onTap: (Any?) -> Unit,
    onImagine: (Any?) -> Unit,
    onCancel: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    onDismiss: (Any?, Any?) -> Unit,
    config: ChannelConfig,
    onNavigate: (Any?) -> Unit
): (T0.k_2, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as T0.o_2).B()) {
        (composer as T0.o_2).R()
    } else {
        // item.user goes in as the second argument. The lambda's changed value is used only by the
        // guard, and MessageItem receives 0 and 7172 instead.
        MessageItem(message, item.user, null, onTap, onImagine, onCancel, onRetry, onDismiss, config, onNavigate, null, null, null, composer, 0, 7172)
    }
}
