/*
 * Captures a title, a Function0 and a Function1, and when invoked with a Composer and an Integer
 * renders one of two sheets: a profile sheet for kind 0 or a share-chat sheet for kind 1. The two
 * constructors differ only in parameter order, and that order alone decides the kind.
 */
package app.externaluser;

import app.analytics4.ProfileSheets;
import app.share.ShareScreens;
import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {
    /**
     * Only 0 and 1 are ever set here, and any value other than 0 takes the share-chat branch.
     */
    public final int kind;

    public CallbackInvoker(String str, Function0 function0, Function1 function1, int i) {
        kind = 0;
        this.title = str;
        this.onConfirm = function0;
        this.onDismiss = function1;
    }

    public CallbackInvoker(String str, Function1 function1, Function0 function0, int i) {
        kind = 1;
        this.title = str;
        this.onDismiss = function1;
        this.onConfirm = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed but its value is not used; a non-Integer argument
        // makes the cast throw ClassCastException.
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int changedFlags = ComposerUtils.updateChangedFlags(1);
                Function0 function0 = this.onConfirm;
                Function1 function1 = this.onDismiss;
                // Both branches pass the callbacks in Function0-then-Function1 order, whichever
                // constructor stored them.
                ProfileSheets.renderSheet(changedFlags, p0, this.title, function0, function1);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = ComposerUtils.updateChangedFlags(1);
                Function1 function12 = this.onDismiss;
                Function0 function02 = this.onConfirm;
                ShareScreens.ShareChatSheet(changedFlags2, p0, this.title, function02, function12);
                return Unit.INSTANCE;
        }
    }

    public final String title;

    public final Function0 onConfirm;

    public final Function1 onDismiss;
}
