/*
 * Composable callback that picks one of four screens by index and passes each the stored target,
 * cast to the type that screen takes, plus the stored flag and the composer. Index 0 casts target
 * to String, 1 to Function1 and 2 to Answer. Any other index casts it to Function2 and calls
 * ChatUtils.BooleanContent.
 */
package app.chat.ui3;

import components.ActionButton;

import io.getstream.chat.android.models.Answer;

import model.Payload;

import app.util2.AppUtils;
import app.chat3.MediaUtils;
import app.chat.util.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiLambdaContent implements Function2 {

    public final int index;

    public final Object target;

    public final boolean flag;

    /**
     * The first int is ignored and the second becomes index, which selects the branch in invoke.
     */
    public MultiLambdaContent(int i, int i2, Object obj, boolean z) {
        this.index = i2;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.flag;
        Object obj3 = this.target;
        int i = this.index;
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // Every branch passes T0.v_2.K(1) and returns Unit after a single call; an index with no
        // case of its own lands in default.
        switch (i) {
            case 0:
                ActionButton.show((String) obj3, z, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 1:
                AppUtils.ComposeCameraScanner(z, (Function1) obj3, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 2:
                MediaUtils.show((Answer) obj3, z, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            default:
                ChatUtils.BooleanContent(z, (Function2) obj3, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores a Payload as target; the first int is ignored and the last one becomes index.
     */
    public MultiLambdaContent(boolean z, Payload payload, int i, int i2) {
        this.index = i2;
        this.flag = z;
        this.target = payload;
    }
}
