/*
 * Turns a picked Uri into a file-info query: for a non-null Uri it calls AppUtils.queryFileInfo
 * with a ReceiveMediaCallback bound to the view model, and a null Uri does nothing. Kind 0 creates
 * that callback with kind 0; every other value creates it with kind 1.
 */
package app.tools.dynamic;

import android.content.Context;
import android.net.Uri;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UriOpenHandler implements Function1 {
    public final int kind;

    public UriOpenHandler(Context context, DynamicToolViewModel dynamicToolViewModel, int i) {
        kind = i;
        this.context = context;
        this.navigator = dynamicToolViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = kind;
        // The argument is cast before the null check, so a non-Uri object throws
        // ClassCastException while null passes through.
        Uri uri = (Uri) p0;
        switch (i) {
            case 0:
                if (uri != null) {
                    DynamicToolViewModel dynamicToolViewModel = navigator;
                    AppUtils.queryFileInfo(context, uri, new ReceiveMediaCallback(dynamicToolViewModel, uri, 0));
                }
                return Unit.INSTANCE;
            default:
                if (uri != null) {
                    DynamicToolViewModel dynamicToolViewModel2 = navigator;
                    AppUtils.queryFileInfo(context, uri, new ReceiveMediaCallback(dynamicToolViewModel2, uri, 1));
                }
                return Unit.INSTANCE;
        }
    }

    public final Context context;

    public final DynamicToolViewModel navigator;
}
