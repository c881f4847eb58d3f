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
import theme.AppTheme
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
): (androidx.compose.runtime.Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
        (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
    } else {
        // The X/p pairs below bracket groups; each X needs a matching p or later slot reads go out
        // of step.
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(-1450553999)
        val colorChanged = composerImpl.changed(colorHex)
        var cachedColor = composerImpl.rememberedValue()
        // Parses the hex colour again only when colorHex changes, so Color.parseColor does not run
        // on every recomposition; a bad string throws here.
        if (colorChanged || cachedColor == androidx.compose.runtime.Composer.Empty) {
            val parsed = m1.m.c(Color.parseColor(colorHex))
            cachedColor = androidx.compose.ui.graphics.Color(parsed)
            composerImpl.updateRememberedValue(cachedColor)
        }
        val accentColor = (cachedColor as androidx.compose.ui.graphics.Color).a
        composerImpl.endReplaceGroup()
        val modifier = f1.o_2.a
        val outerSpacing = 24f
        val cardModifier = androidx.compose.foundation.layout.e_2.d(androidx.room.util.DBUtil.i(modifier, D0.f_2.a(outerSpacing)), 1.0f)
        val cardColors = AppTheme.colors(composerImpl).card
        val rectangleShape = m1.m.a
        val columnModifier = androidx.compose.foundation.layout.d_2.g(
            androidx.compose.foundation.a_2.b(cardModifier, cardColors.background, rectangleShape),
            outerSpacing
        )
        val horizontalAlignment = f1.c_2.n
        val columnPolicy = v0.y_2.a(v0.m.c, horizontalAlignment, composerImpl, 48)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = f1.s_2.c(composerImpl, columnModifier)
        val nodeConstructor = E1.l.b
        composerImpl.startReusableNode()
        // When O is set the node is new and must be created; otherwise the existing node is
        // reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = E1.l.f
        T0.v_2.F(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = E1.l.e
        T0.v_2.F(composerImpl, columnLocals, setLocals)
        val setKeyHash = E1.l.g
        // The key hash is written only for a new node or when the stored one differs, saving a
        // slot write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = E1.l.d
        T0.v_2.F(composerImpl, columnMaterialized, setModifier)
        val imageCorner = 12f
        val imageModifier = androidx.compose.foundation.layout.e_2.l(
            androidx.compose.foundation.a_2.b(androidx.room.util.DBUtil.i(modifier, D0.f_2.a(imageCorner)), accentColor, rectangleShape),
            52f
        )
        val innerSpacing = 8f
        val paddedImage = androidx.compose.foundation.layout.d_2.g(imageModifier, innerSpacing)
        // The title string is passed as the image source.
        RemoteImage(title, null, paddedImage, null, composerImpl, 48, 0, 2040)
        val subtitleModifier = T5.k_2.h(modifier, imageCorner, composerImpl, modifier, 1.0f)
        val subtitleColors = AppTheme.colors(composerImpl).text
        val typographyHolder = AppTheme.typography
        val titleStyle = (typographyHolder.local.value as AppTypography).title
        val subtitleAlign = a2.l(3)
        // The three text lines share the same call shape; only the style and top spacing differ.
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
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = f1.s_2.c(composerImpl, rowModifier)
        // The button row repeats the node setup used for the column, reusing the same setters.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        T0.v_2.F(composerImpl, rowPolicy, setMeasurePolicy)
        T0.v_2.F(composerImpl, rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            androidx.datastore.preferences.protobuf.d_2.x(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        T0.v_2.F(composerImpl, rowMaterialized, setModifier)
        ActionButton(null, body, onPrimaryClick, composerImpl, 0)
        ActionButton(null, footer, onSecondaryClick, composerImpl, 0)
        // Two closing calls: the first ends the row, the second ends the column, in that order.
        composerImpl.endNode()
        composerImpl.endNode()
    }
}

// Remembers the change and click callbacks and passes the current values to the controls.
fun ToolItemContent(
    id: String,
    onTap: (Any?) -> Unit,
    onImagine: (Any?) -> Unit,
    onCancel: (Any?) -> Unit,
    onRetry: () -> Unit,
    title: androidx.compose.runtime.MutableFloatState,
    subtitle: androidx.compose.runtime.MutableFloatState,
    caption: androidx.compose.runtime.MutableFloatState,
    onDismiss: androidx.compose.runtime.MutableState<Any?>
): (androidx.compose.runtime.Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
        (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
    } else {
        // Reads the current values first so this block recomposes when any of them changes.
        val titleValue = (title as androidx.compose.runtime.MutableFloatState).j()
        val subtitleValue = (subtitle as androidx.compose.runtime.MutableFloatState).j()
        val captionValue = (caption as androidx.compose.runtime.MutableFloatState).j()
        val offset = (onDismiss.value as l1.c_2).a
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(-1549413818)
        var cachedTitleSetter = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // These setters hold only the state objects, which keep their identity, so they are built
        // once and never rebuilt.
        if (cachedTitleSetter == empty) {
            cachedTitleSetter = FloatStateCallback(title, 3)
            composerImpl.updateRememberedValue(cachedTitleSetter)
        }
        val onTitleChange = cachedTitleSetter as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549412344)
        var cachedSubtitleSetter = composerImpl.rememberedValue()
        if (cachedSubtitleSetter == empty) {
            cachedSubtitleSetter = FloatStateCallback(subtitle, 4)
            composerImpl.updateRememberedValue(cachedSubtitleSetter)
        }
        val onSubtitleChange = cachedSubtitleSetter as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549410808)
        var cachedCaptionSetter = composerImpl.rememberedValue()
        if (cachedCaptionSetter == empty) {
            cachedCaptionSetter = FloatStateCallback(caption, 5)
            composerImpl.updateRememberedValue(cachedCaptionSetter)
        }
        val onCaptionChange = cachedCaptionSetter as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549409074)
        var cachedOffsetSetter = composerImpl.rememberedValue()
        if (cachedOffsetSetter == empty) {
            cachedOffsetSetter = StateCallback(onDismiss, 8)
            composerImpl.updateRememberedValue(cachedOffsetSetter)
        }
        val onOffsetChange = cachedOffsetSetter as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549407471)
        // Uses or, not ||, so both g calls always run and the slot reads stay in step with the
        // previous composition.
        val tapChanged = composerImpl.changed(onTap) or composerImpl.changed(id)
        var cachedTap = composerImpl.rememberedValue()
        // Rebuilt when either the callback or the id changes, so a click never uses a stale id.
        if (tapChanged || cachedTap == empty) {
            cachedTap = BoundCallback(onTap, id, 2)
            composerImpl.updateRememberedValue(cachedTap)
        }
        val onTapClick = cachedTap as () -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549405742)
        val imagineChanged = composerImpl.changed(onImagine) or composerImpl.changed(id)
        var cachedImagine = composerImpl.rememberedValue()
        if (imagineChanged || cachedImagine == empty) {
            cachedImagine = BoundCallback(onImagine, id, 3)
            composerImpl.updateRememberedValue(cachedImagine)
        }
        val onImagineClick = cachedImagine as () -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1549404015)
        val cancelChanged = composerImpl.changed(onCancel) or composerImpl.changed(id)
        var cachedCancel = composerImpl.rememberedValue()
        if (cancelChanged || cachedCancel == empty) {
            cachedCancel = BoundCallback(onCancel, id, 4)
            composerImpl.updateRememberedValue(cachedCancel)
        }
        val onCancelClick = cachedCancel as () -> Unit
        composerImpl.endReplaceGroup()
        // The onTap, onImagine and onCancel callbacks reach the controls only through these
        // id-bound wrappers.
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
): (androidx.compose.runtime.Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
        (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
    } else {
        // Hands the message straight to MessageItem; only the item's user is taken from it.
        MessageItem(message, item.user, null, onTap, onImagine, onCancel, onRetry, onDismiss, config, onNavigate, null, null, null, composer, 0, 7172)
    }
}
