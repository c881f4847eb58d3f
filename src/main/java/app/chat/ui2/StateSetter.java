/*
 * Single-argument callback that updates an integer held by a DataSource, with the branch picked by
 * kind. Kinds 0 to 2 keep a running maximum of the low 32 bits of an IdWrapper's packed long. Kind
 * 3 expects an Integer and other kinds a Float; both add one to the current value.
 */
package app.chat.ui2;

import compose.DataSource;

import geometry.IdWrapper;

import errors.ErrorUnwrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function1 {

    public final DataSource target;
    public final int kind;

    public StateSetter(DataSource nVar, int kind) {
        this.kind = kind;
        this.target = nVar;
    }

    // Kinds 0-2 raise the target to the low 32 bits of the packed value; other kinds increment it.
    @Override
    public final Object invoke(Object obj) {
        IdWrapper wrapper;
        DataSource state;
        switch (this.kind) {
            case 0:
                wrapper = (IdWrapper) obj;
                // Worked case: a packed value of 0x0000000500000007 gives 7, so a target holding 3
                // becomes 7 while one holding 9 stays 9. The cast is signed, so low bits of
                // 0xFFFFFFFF give -1, which never raises a non-negative target.
                if (((int) (wrapper.value & 0xffffffffL)) > this.target.getIntValue()) {
                    this.target.setIntValue((int) (wrapper.value & 0xffffffffL));
                }
                return Unit.INSTANCE;
            case 1:
                wrapper = (IdWrapper) obj;
                if (((int) (wrapper.value & 0xffffffffL)) > this.target.getIntValue()) {
                    this.target.setIntValue((int) (wrapper.value & 0xffffffffL));
                }
                return Unit.INSTANCE;
            case 2:
                wrapper = (IdWrapper) obj;
                if (((int) (wrapper.value & 0xffffffffL)) > this.target.getIntValue()) {
                    this.target.setIntValue((int) (wrapper.value & 0xffffffffL));
                }
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj).intValue();
                state = this.target;
                ErrorUnwrapper.setValue(state, state.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                ((Float) obj).floatValue();
                state = this.target;
                ErrorUnwrapper.setValue(state, state.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
