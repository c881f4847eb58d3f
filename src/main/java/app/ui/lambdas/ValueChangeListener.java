/*
 * Function1 that reports a new float to a callback, chosen by variant. Variants 0 and 1 run
 * identical code: they pass the incoming Float to onChange, then store it in the state. Any other
 * variant reads a DragEvent's position and combines it with the state's current float through
 * ChannelNameFormatter.convert. It passes the result to onChange and leaves the state unchanged.
 * The state must be a FloatCounter.
 */
package app.ui.lambdas;

import app.chat.ui7.ChannelNameFormatter;
import compose.FloatCounter;
import compose.FloatState;
import input.DragEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueChangeListener implements Function1 {

    public final int variant;

    public final Function1 onChange;

    public final FloatState state;

    public ValueChangeListener(Function1 function1, FloatState floatState, int i) {
        this.variant = i;
        this.onChange = function1;
        this.state = floatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Float value = (Float) obj;
                float floatValue = value;
                // The callback runs before the state is written, so it still sees the old state
                // value; if onChange throws, the state is not updated.
                this.onChange.invoke(value);
                ((FloatCounter) this.state).setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                Float value2 = (Float) obj;
                float floatValue2 = value2;
                this.onChange.invoke(value2);
                ((FloatCounter) this.state).setFloatValue(floatValue2);
                return Unit.INSTANCE;
            default:
                long position = ((DragEvent) obj).position;
                FloatState floatState = this.state;
                // The current float is read from the state at the moment of the event, so
                // successive drags combine with whatever value the state last held.
                Float converted = ChannelNameFormatter.convert(position, ((FloatCounter) floatState).getFloatValue());
                this.onChange.invoke(converted);
                return Unit.INSTANCE;
        }
    }
}
