/*
 * Chooses between fallback content and an image for a Painter that may be null, as an
 * AttachmentState whose invoke takes the painter, a Composer and a flag int. A null painter
 * renders ScreenComposablesKt.FallbackContent with the stored style text. Otherwise
 * ChatError.ImageContent draws the painter. Each branch sits in its own replace group, opened and
 * closed on the same ComposerImpl.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerImpl;

import modifier.ModifierCompanion;

import app.chat.ui7.ChatError;
import app.compose.screens.ScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layout.ContentScale;

import attachments.AttachmentState;

import painter.Painter;

public final class ConditionalContentInvoker implements AttachmentState {
    public final String style;
    public final ContentScale textSize;
    public final TextStyle color;
    public final long fontWeight;
    public final Function0 textDecoration;
    public final String textAlign;

    public ConditionalContentInvoker(String style, ContentScale textSize, TextStyle color, long fontWeight, Function0 textDecoration, String textAlign) {
        this.style = style;
        this.textSize = textSize;
        this.color = color;
        this.fontWeight = fontWeight;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
    }

    @Override // attachments.AttachmentState
    public final Object invoke(Object painterArg, Object composerArg, Object changedArg) {
        Painter painter = (Painter) painterArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ModifierCompanion modifier = ModifierCompanion.companion;
        if (painter == null) {
            // No painter available: show the fallback content instead of an image
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each branch opens a group with a different key and closes it with end(false), so the
            // composer keeps the two branches' contents apart; the cast requires a ComposerImpl.
            composerImpl.startReplaceGroup(1193643698);
            // The flag here is the constant 48; the incoming int is not consulted on this branch.
            ScreenComposablesKt.FallbackContent(this.style, androidx.compose.foundation.layout.e_2.c(modifier, 1.0f), this.textSize, this.color, this.fontWeight, this.textDecoration, composerImpl, 48);
            composerImpl.end(false);
        } else {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceGroup(1194016194);
            // Masking with 14 keeps bits 1 to 3 of the incoming flags, and 48 is then added, so an
            // incoming 7 gives 6 | 48 = 54.
            ChatError.ImageContent(painter, androidx.compose.foundation.layout.e_2.c(modifier, 1.0f), this.textSize, this.textAlign, this.textDecoration, composerImpl2, (intValue & 14) | 48);
            composerImpl2.end(false);
        }
        return Unit.INSTANCE;
    }
}
