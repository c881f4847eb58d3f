/*
 * Captures the arguments of an attachment picker call and replays it as a two-argument function.
 * Invoke casts the first argument to a Composer and forwards the modifier companion, attachment,
 * UI state, enabled flag, the pick, delete and close callbacks and the content function to
 * AttachmentPanelUtils.attachmentPicker.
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

public final class AttachmentPickerLambda implements Function2 {

    public final ModifierCompanion companion;
    public final Attachment attachment;
    public final AttachmentUiState uiState ;
    /**
     * Passed unchanged to the picker on every invocation; this class never reads it itself.
     */
    public final boolean enabled ;
    public final Function1 onPick ;
    public final Function1 onDelete ;
    public final Function1 onClose ;
    public final Function2 content;

    public AttachmentPickerLambda(ModifierCompanion companion, Attachment attachment, AttachmentUiState uiState , boolean enabled ,
                         Function1 onPick, Function1 onDelete, Function1 onClose, Function2 content
            , int changed ) {
        this.companion = companion;
        this.attachment = attachment;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onPick = onPick;
        this.onDelete = onDelete;
        this.onClose = onClose;
        this.content = content;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 1, so they do not depend on the changed value given to the
        // constructor.
        int changed = ComposerUtils.updateChangedFlags(1);
        Function1 onClose = this.onClose;
        Function2 content = this.content;
        AttachmentPanelUtils.attachmentPicker(companion, attachment, uiState, enabled, onPick, onDelete, onClose, content, composer, changed);
        return Unit.INSTANCE;
    }
}
