/*
 * Turns a MutableState and a kind number into a no-argument callback that writes a fixed value
 * into that state, or for one kind reads it. The MutableState is shared with whoever created the
 * setter, so invoke changes what they observe. Each call does a single write or read and returns
 * Unit, except for kind 11, which returns the value it reads.
 */
package app.chat.ui;

import compose.MutableState;
import keys.DayKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    /**
     * Chooses the action in invoke. Kinds 1, 4, 5, 10, 12, 16, 17 and 23 write TRUE, kinds 8 and 9
     * write null, and kind 11 reads. Every other kind from 0 to 27, and any value outside that
     * range, writes FALSE.
     */
    public final int kind;
    /**
     * Must accept Boolean and null for the writing kinds, and must hold a DayKey or null for kind
     * 11.
     */
    public final MutableState state;

    public StateSetter(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                Boolean value4 = Boolean.TRUE;
                this.state.setValue(value4);
                return Unit.INSTANCE;
            case 5:
                Boolean value5 = Boolean.TRUE;
                this.state.setValue(value5);
                return Unit.INSTANCE;
            case 6:
                Boolean value6 = Boolean.FALSE;
                this.state.setValue(value6);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 and 9 clear the state to null rather than FALSE, so readers of this
                // state must handle null, not only a Boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // The only kind that does not write. It returns the current value cast to DayKey,
                // so a non-null value of another type throws ClassCastException, while null passes
                // the cast and is returned.
                return (DayKey) this.state.getValue();
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                Boolean value16 = Boolean.TRUE;
                this.state.setValue(value16);
                return Unit.INSTANCE;
            case 17:
                Boolean value17 = Boolean.TRUE;
                this.state.setValue(value17);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                Boolean value20 = Boolean.FALSE;
                this.state.setValue(value20);
                return Unit.INSTANCE;
            case 21:
                Boolean value21 = Boolean.FALSE;
                this.state.setValue(value21);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                Boolean value23 = Boolean.TRUE;
                this.state.setValue(value23);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Any kind above 27 or below 0 lands here and writes FALSE rather than throwing,
                // so it acts like the other FALSE-writing kinds.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
