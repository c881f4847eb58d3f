/*
 * Handles value changes from a float control in two ways, chosen by the order of the constructor
 * arguments. Mode 0 takes a Float, stores it in the float state and reports the attachment read
 * from the mutable state. Mode 1 takes a drag event, marks the mutable state true and reports the
 * float computed from the drag delta and the current float value.
 */
package chat.ui;

import compose.FloatCounter;
import compose.FloatState;
import compose.MutableState;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.ui7.ChannelNameFormatter;
import gestures.DragEvent;

public final  class FloatValueHandler implements Function1 {

    public final int mode;
    public final  Function1 onValueChange ;
    public final  FloatCounter floatState;
    public final  MutableState mutableState;

    public FloatValueHandler(Function1 onValueChange , FloatCounter floatState, MutableState mutableState) {
        mode=0;
        this.onValueChange = onValueChange;
        this.floatState = floatState;
        this.mutableState = mutableState;
    }

    public FloatValueHandler( Function1 onValueChange , MutableState mutableState, FloatCounter floatState) {
        mode=1;
        this.onValueChange = onValueChange;
        this.mutableState = mutableState;
        this.floatState = floatState;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        final int mode = this.mode;

        switch(mode){
            case 0 -> {
                // The float state must actually be a FloatState, or the cast below throws; the new
                // value is stored before the callback runs.
                float value = (Float) p1;
                ((FloatState) floatState).setFloatValue(value);
                Attachment attachment = (Attachment) mutableState.getValue();
                onValueChange.invoke(attachment);
                return Unit.INSTANCE;
            }

            default -> {
                final DragEvent dragEvent = (DragEvent) p1;

                Boolean bool = Boolean.TRUE;

                mutableState.setValue(bool);

                // The derived value is only passed to the callback; the float state itself is left
                // as it was.
                Float value = ChannelNameFormatter.applyDelta(dragEvent.delta, ((FloatState) floatState).getFloatValue());
                onValueChange.invoke(value);

                return Unit.INSTANCE;
            }
        }

    }

}
