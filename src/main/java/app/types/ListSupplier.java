/*
 * Returns the stored ArrayList itself on every invocation. index is kept but both branches give
 * the same list, so callers that change it change the shared object.
 */
package app.types;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int index;
    public final ArrayList list;

    public ListSupplier(int index, ArrayList list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return list;
            default:
                return list;
        }
    }
}
