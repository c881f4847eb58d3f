package chat.list.ui;

import app.chat3.ReactionComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import items.ChatStateHolder;

import listitems.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs one of two composables chosen by kind: 0 calls ActionButton.stateContent, and any other
 * value calls ReactionComposables.stateContent.
 */
public final class ListItemLambda implements Function2 {
    public final int kind;
    public final ChatStateHolder state;
    public final int changedBits;

    /**
     * Constructor order is (state, mask, kind), but the fields are assigned kind first; callers
     * must pass the mask before the kind.
     */
    public ListItemLambda(ChatStateHolder chatStateHolder, int i, int i2) {
        this.kind = i2;
        this.state = chatStateHolder;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit of the stored mask is set before v_2.K, so a stored 0 is passed on
                // as RecomposeScopeImplKt.updateChangedFlags(1).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ActionButton.stateContent(this.state, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ReactionComposables.stateContent(this.state, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
