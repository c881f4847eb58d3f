/*
 * Replays one of two composables chosen at construction: kind 0 calls InfoSheets.progressSheet and
 * kind 1 calls AttachmentUtils.messageContainer. The loosely typed first, second and content
 * fields are cast back per kind, so their types depend on which constructor was used. The value,
 * changed and defaults fields are shared by both kinds.
 */
package app.ui.chat2;

import app.chat3.AttachmentUtils;

import chat.message.MessageContainerData;

import composable.ComposableLambda;

import compose.Composer;
import compose.ComposerUtils;

import function.BaseFunction;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sheets.InfoSheets;

public final class TwoModeContent implements Function2 {
    public final int kind;
    public final long value;
    public final int changed;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final BaseFunction content;

    /**
     * Sets kind 0: first holds ModelParams, second the ModifierCompanion and content a Function0,
     * matching the casts in the first branch.
     */
    public TwoModeContent(ModelParams modelParams, ModifierCompanion modifierCompanion, Function0 function0, long j, int i, int i2) {
        this.kind = 0;
        this.first = modelParams;
        this.second = modifierCompanion;
        this.content = function0;
        this.value = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The changed value has its low bit set and passes through updateChangedFlags,
                // while defaults is passed unchanged; the other branch works the same way.
                InfoSheets.progressSheet((ModelParams) this.first, (ModifierCompanion) this.second, (Function0) this.content, this.value, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AttachmentUtils.messageContainer((Modifier2) this.first, (MessageContainerData) this.second, this.value, (ComposableLambda) this.content, composer2, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1: first is a Modifier2, second the MessageContainerData and content a
     * ComposableLambda.
     */
    public TwoModeContent(Modifier2 modifier2, MessageContainerData messageContainerData, long j, ComposableLambda composableLambda, int i, int i2) {
        this.kind = 1;
        this.first = modifier2;
        this.second = messageContainerData;
        this.value = j;
        this.content = composableLambda;
        this.changed = i;
        this.defaults = i2;
    }
}
