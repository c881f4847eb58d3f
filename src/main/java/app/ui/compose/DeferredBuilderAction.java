/*
 * Wraps a text value and a callback into a no-argument action. When invoked, it puts the text into
 * an OnSelectImage event, passes that event to the builder callback and returns Unit.
 */
package app.ui.compose;

import groupimage.OnSelectImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredBuilderAction implements Function0 {
    public final String text;
    public final Function1 builder;
    public final int mode;

    public DeferredBuilderAction(Function1 builder, String text, int mode) {
        this.mode = mode;
        this.builder = builder;
        this.text = text;
    }

    @Override
    public Object invoke() {
        // Mode 0 builds the app.chat.ui2 OnSelectImage. Any other mode, such as 1 or -5, falls to
        // default and builds the groupimage OnSelectImage, so one class serves both event kinds.
        switch (this.mode) {
            case 0:
                app.chat.ui2.OnSelectImage event = new app.chat.ui2.OnSelectImage(this.text);
                this.builder.invoke(event);
                return Unit.INSTANCE;
            default:
                OnSelectImage groupEvent = new OnSelectImage(this.text);
                this.builder.invoke(groupEvent);
                return Unit.INSTANCE;
        }
    }
}
