/*
 * Holds a modifier, a NewGroupViewState and an event callback. On invoke it casts its first
 * argument to k_2 and hands all four to one of three renderers, chosen by the mode fixed at
 * construction. Each branch returns Unit.
 */
package app.ui.compose;

import app.chat.ui2.NewGroupViewState;

import T0.k_2;
import T0.v_2;

import f1.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import components.CarouselItemBase;
import screens.TreeScreenHost;

public final class SwitchingInvoker implements Function2 {
    public final int mode;
    public final r_2 modifier;
    public final NewGroupViewState state;
    public final Function1 onEvent;

    public SwitchingInvoker(r_2 modifier, NewGroupViewState state, Function1 onEvent, int i, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int mode = this.mode;
        // The second argument is cast to Integer and only has getClass called on it. A null there
        // therefore throws NullPointerException before any rendering starts, and a non-Integer
        // fails the cast.
        k_2 composer = (k_2) o;
        ((Integer) o1).getClass();
        // Mode 0 calls CarouselItemBase.newGroupContent and mode 1 calls StateScreen.render, both
        // with v_2.K(1). Any other value, for example 2, goes to TreeScreenHost.show with
        // v_2.K(7).
        switch (mode) {
            case 0:
                CarouselItemBase.newGroupContent(this.modifier, this.state, this.onEvent, composer, v_2.K(1));
                return Unit.INSTANCE;
            case 1:
                StateScreen.render(this.modifier, this.state, this.onEvent, composer, v_2.K(1));
                return Unit.INSTANCE;
            default:
                TreeScreenHost.show(this.modifier, this.state, this.onEvent, composer, v_2.K(7));
                return Unit.INSTANCE;
        }
    }
}
