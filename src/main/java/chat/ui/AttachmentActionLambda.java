/*
 * Captures the arguments of one attachment-action call so it can be replayed later as a
 * two-argument function. The constructor stores a modifier companion, the attachment, its UI state
 * and four callbacks. Each invoke casts its first argument to a Composer, forwards all of them to
 * AttachmentMediaUtils.attachmentAction and returns Unit.
 */
package chat.ui;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;
import modifiers.ModifierCompanion;
import items.AttachmentUiState;

public final class AttachmentActionLambda implements Function2 {

    public final ModifierCompanion companion;
    public final Attachment attachment;
    public final AttachmentUiState uiState ;
    public final Function2 content;
    public final Function1 onPrimaryClick;
    public final Function1 onSecondaryClick;
    public final Function1 onDismiss;

    public AttachmentActionLambda( ModifierCompanion companion, Attachment attachment, AttachmentUiState uiState, Function1 onPrimaryClick, Function1 onSecondaryClick, Function2 content, Function1 onDismiss, int changed) {
        this.companion = companion;
        this.attachment = attachment;
        this.uiState = uiState;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second a non-null Integer, or the casts
        // throw; the Integer's value is never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Flags always come from the constant 1, so every invocation passes the same value
        // whatever was given to the constructor.
        int changed = ComposerUtils.updateChangedFlags(1);
        Function2 content = this.content;
        Function1 onDismiss = this.onDismiss;

        AttachmentMediaUtils.attachmentAction(companion, attachment, uiState, onPrimaryClick, onSecondaryClick, content, onDismiss, composer, changed);

        return Unit.INSTANCE;
    }
}
