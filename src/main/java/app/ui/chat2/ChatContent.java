/*
 * Dispatches to one of four composables chosen by kind, forwarding the stored boolean and target.
 * The target is cast per kind to ModelParams, Function1, Modifier2 or Attachment. The incoming
 * flags are read but not used, and the changed flags are recomputed from the stored value.
 */
package app.ui.chat2;

import app.compose.AttachmentPanelUtils;
import app.compose.lambdas.AddComponentEvent;
import app.ui.shared.ComposeScreens;

import attachments.AttachmentViews;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatContent implements Function2 {
    public final int kind;
    public final int value;
    public final boolean enabled;
    public final Object target;

    /**
     * General form: the caller picks the kind, which must fit the target type used by that branch;
     * any kind above 2 falls to the attachment preview.
     */
    public ChatContent(int i, int i2, Object obj, boolean z) {
        this.kind = i2;
        this.target = obj;
        this.enabled = z;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.value;
        boolean z = this.enabled;
        Object obj3 = this.target;
        int intValue;
        Composer composer;
        switch (i) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                intValue = ComposerUtils.updateChangedFlags(i2 | 1);
                ComposeScreens.ProgressItem((ModelParams) obj3, z, composer, intValue);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                intValue = ComposerUtils.updateChangedFlags(i2 | 1);
                AddComponentEvent.content(z, (Function1) obj3, composer, intValue);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Here the stored value is handed to render as its own argument, so the changed
                // flags come from 1 alone instead of from value | 1.
                intValue = ComposerUtils.updateChangedFlags(1);
                AttachmentPanelUtils.render((Modifier2) obj3, i2, z, composer, intValue);
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                intValue = ComposerUtils.updateChangedFlags(i2 | 1);
                AttachmentViews.preview((Attachment) obj3, z, composer, intValue);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 2, pairing the modifier target with the integer that is passed on to
     * AttachmentPanelUtils.render.
     */
    public ChatContent(Modifier2 modifier2, int i, boolean z, int i2) {
        this.kind = 2;
        this.target = modifier2;
        this.value = i;
        this.enabled = z;
    }

    /**
     * Fixes kind 1, where the Function1 target goes to AddComponentEvent.content and the integer
     * seeds the changed flags.
     */
    public ChatContent(int i, Function1 function1, boolean z) {
        this.kind = 1;
        this.enabled = z;
        this.target = function1;
        this.value = i;
    }
}
