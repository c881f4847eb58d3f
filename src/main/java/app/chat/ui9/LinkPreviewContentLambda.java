/*
 * When called with a composer, re-invokes AttachmentUtils.linkPreviewContent with the captured
 * modifier, link preview and changed flags. Every kind runs that same call.
 */
package app.chat.ui9;

import app.chat3.AttachmentUtils;

import compose.ComposerHandle;
import compose.ComposerUtils;

import io.getstream.chat.android.models.LinkPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifiers.ModifierChain;

public final class LinkPreviewContentLambda implements Function2 {
    public final ModifierChain modifier;
    public final LinkPreview linkPreview;
    public final int changedFlags;
    public final int kind;

    public LinkPreviewContentLambda(ModifierChain modifier, LinkPreview linkPreview, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.linkPreview = linkPreview;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object varToCheck, Object flagsChanged) {
        // The second argument must be an Integer; it is unboxed and then dropped. The low bit of
        // changedFlags is set before updateChangedFlags, so a changedFlags of 6 is passed as 7,
        // while 7 stays 7.
        switch (this.kind) {
            case 0:
                ComposerHandle composer = (ComposerHandle) varToCheck;
                ((Integer) flagsChanged).intValue();
                int i = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                AttachmentUtils.linkPreviewContent(this.modifier, this.linkPreview, composer, i);
                return Unit.INSTANCE;
            default:
                ComposerHandle composer2 = (ComposerHandle) varToCheck;
                ((Integer) flagsChanged).intValue();
                int i2 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                AttachmentUtils.linkPreviewContent(this.modifier, this.linkPreview, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
