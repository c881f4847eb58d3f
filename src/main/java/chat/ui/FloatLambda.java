/*
 * Replays one of two float-driven composables, chosen by which constructor built the instance.
 * Both constructors store a float value and a list callback. The first also stores a no-argument
 * action and the second a boxed index; both share the payload field, which invoke casts back
 * according to the mode.
 */
package chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import callbacks.ListCallback;
import app.chat.ui7.ChatUiKt;
import compose.Composer;
import compose.ComposerUtils;

final public class FloatLambda implements Function2 {
    public final int mode;
    public final float value ;
    public final ListCallback listCallback;
    /**
     * Holds a Function0 when mode is 0 and an Integer otherwise; the cast in invoke relies on this
     * pairing.
     */
    public final Object payload;

    public FloatLambda(float value, ListCallback listCallback, Function0 action, int changed) {
        mode = 0;
        this.value = value;
        this.listCallback= listCallback;
        payload = action;
    }

    public FloatLambda(float value,  Integer index, ListCallback listCallback, int changed) {
        mode = 1;
        this.value = value;
        payload = index;
        this.listCallback= listCallback;
    }


    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {

        final int mode = this.mode;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();

        switch(mode){
            case 0 -> {
                final int changed = ComposerUtils.updateChangedFlags(1);
                ListCallback callback= listCallback;
                Function0 action = (Function0) this.payload;
                AttachmentPanelUtils.floatItem(value, callback, action, composer,  changed);
                return Unit.INSTANCE;
            }

            // Mode 1 casts payload to Integer; a null index passes through the cast and is handed
            // on as null.
            default -> {
                final int changed = ComposerUtils.updateChangedFlags(1);
                ListCallback callback= listCallback;
                final Integer index = (Integer) payload;
                ChatUiKt.indexedItem(value, index, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
