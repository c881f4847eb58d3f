/*
 * Packages a navigator and a completion callback as a no-argument action. On invoke it calls i_2.a
 * on the navigator, then passes a screen marker object to onDone and returns Unit.
 */
package app.ui.compose;

import app.chat.ui2.ScreenObject;
import app.chat.ui2.ScreenUnit;

import k1.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final i_2 navigator;
    public final Function1 onDone;
    public final int mode;

    public DispatchAction(i_2 navigator, Function1 onDone, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        // Both branches keep the same order: i_2.a runs before onDone. Mode 0 sends
        // ScreenUnit.INSTANCE, and every other mode, such as 1 or 2, sends ScreenObject.INSTANCE.
        switch (this.mode) {
            case 0:
                i_2.a(this.navigator);
                this.onDone.invoke(ScreenUnit.INSTANCE);
                return Unit.INSTANCE;
            default:
                i_2.a(this.navigator);
                this.onDone.invoke(ScreenObject.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
