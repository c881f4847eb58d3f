/*
 * Composable function objects with two bodies chosen by kind: kind 0 calls callback with the
 * integer 0, and every other kind emits an IconButton with the plain icon and a lambda built from
 * callback. Both bodies first check changed: when its low two bits equal 2 and the composer's B()
 * returns true, they call R() and return Unit without running the rest.
 */
package app.contentcards;

import app.chat.input.PlainIconComposables;
import app.events2.IconButtonComposable;
import app.ui3.ConstantArgLambda;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final Function1 callback;

    public ComposableLambda(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                // Example: changed 6 gives 6 & 3 = 2, so the B() check applies; changed 7 gives 3,
                // and the body always runs.
                if ((((Number) changed).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                Unit unit = Unit.INSTANCE;
                this.callback.invoke(0);
                return unit;
            default:
                Composer buttonComposer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) buttonComposer;
                    if (composerImpl.B()) {
                        composerImpl.R();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl buttonComposerImpl = (ComposerImpl) buttonComposer;
                buttonComposerImpl.X(1625236207);
                Function1 function1 = this.callback;
                boolean callbackChanged = buttonComposerImpl.g(function1);
                ComposerEmpty composerEmpty = Composer.Companion.a;
                Object remembered = buttonComposerImpl.L();
                // A new ConstantArgLambda is made only when g reports a change for callback or L()
                // returns the Companion's empty marker, and the new lambda is then passed to i0;
                // otherwise the earlier object returned by L() is reused.
                if (callbackChanged || remembered == composerEmpty) {
                    remembered = new ConstantArgLambda(10, function1);
                    buttonComposerImpl.i0(remembered);
                }
                Function0 function0 = (Function0) remembered;
                buttonComposerImpl.p(false);
                IconButtonComposable.IconButton(function0, null, false, null, null, PlainIconComposables.plainIconSingleton, buttonComposerImpl, 196608, 30);
                return Unit.INSTANCE;
        }
    }
}
