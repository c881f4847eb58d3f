/*
 * Captures every argument of an attachment send call, including callbacks, list handlers, a
 * content function and a composable lambda, and replays it through
 * AttachmentPanelUtils.attachmentSend. It is used as a two-argument function whose first argument
 * must be a Composer; the second must be a non-null Integer, but its value is unused. Two groups
 * of change bits are stored and converted on each call before being forwarded with the other
 * values in the constructor's order.
 */
package chat.ui;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import callbacks.AttachmentCallback;
import callbacks.ListAction;
import callbacks.ListCallback;
import callbacks.MessageCallback;
import runtime.ComposableLambda;
import compose.Composer;
import compose.ComposerUtils;
import modifiers.Modifier2;
import items.AttachmentUiState;

public final class AttachmentSendLambda implements Function2 {
    public final   Modifier2 modifier ;
    public final Attachment attachment;
    public final AttachmentUiState uiState;
    public final AttachmentCallback attachmentCallback;
    public final MessageCallback messageCallback;

    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function1 onRetry;

    public final ListCallback listCallback;
    public final ListAction listAction;
    public final Function2 content;
    public final ComposableLambda  lambda;
    /**
     * First group of change bits; invoke forces bit 0 on before converting it.
     */
    public final int changed ;
    /**
     * Second group of change bits, converted without adding bit 0.
     */
    public final int flags;



    public AttachmentSendLambda(Modifier2 modifier, Attachment attachment, AttachmentUiState uiState,
                                AttachmentCallback attachmentCallback, MessageCallback messageCallback,
                                Function1 onSelect,ListCallback listCallback,
                                ListAction listAction,
                                Function1 onRemove, Function1 onRetry,
                                Function2 content,
                                ComposableLambda lambda,
                                int changed, int flags) {


        this.modifier = modifier;
        this.attachment = attachment;
        this.uiState = uiState;
        this.attachmentCallback = attachmentCallback;
        this.messageCallback = messageCallback;
        this.onSelect = onSelect;
        this.listCallback=listCallback;
        this.listAction=listAction;
        this.onRemove = onRemove;
        this.onRetry = onRetry;
        this.content = content;
        this.lambda = lambda;
        this.changed = changed;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // With changed 16 and flags 2, updateChangedFlags receives 17 and then 2; only the first
        // group gets bit 0.
        int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
        int flags = ComposerUtils.updateChangedFlags(this.flags);
        AttachmentCallback attachmentCallback = this.attachmentCallback;
        MessageCallback messageCallback = this.messageCallback;
        ListCallback listCallback = this.listCallback;
        ListAction listAction = this.listAction;
        ComposableLambda  lambda = this.lambda;

        // Arguments follow the same order as the constructor parameters, so adding a parameter
        // means updating both lists together.
        AttachmentPanelUtils.attachmentSend(modifier, attachment, uiState, attachmentCallback, messageCallback, onSelect, listCallback,
                listAction, onRemove, onRetry, content, lambda, composer, changed, flags);

        return Unit.INSTANCE;
    }
}
