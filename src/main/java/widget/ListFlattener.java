/*
 * Flattens one of a Registry's pending supplier lists when invoked, and backs Registry's flatA and
 * flatB lazies. A switching_field of 0 reads pendingA, and any other value reads pendingB. Each
 * entry is a Function0 whose List result is passed, in index order, to I_2.v together with a fresh
 * accumulator. Afterwards the pending field is replaced with N_2.a and the accumulator is
 * returned.
 */
package widget;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.I_2;
import kotlin.collections.N_2;
import kotlin.jvm.functions.Function0;

public final class ListFlattener implements Function0 {
    public final Registry $registry;
    public final int switching_field;

    public ListFlattener(Registry registry, int i) {
        this.switching_field = i;
        this.$registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                List list = this.$registry.pendingA;
                Registry registry = this.$registry;
                ArrayList arrayList = new ArrayList();
                // The size is read once before the loop, so the loop covers the list as it was
                // when flattening began.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    I_2.v((List) ((Function0) list.get(i)).invoke(), arrayList);
                }
                // The pending field is replaced only after every supplier has run, so if one
                // throws, the pending list stays in place.
                registry.pendingA = N_2.a;
                return arrayList;
            default:
                List list2 = this.$registry.pendingB;
                Registry registry2 = this.$registry;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    I_2.v((List) ((Function0) list2.get(i2)).invoke(), arrayList2);
                }
                registry2.pendingB = N_2.a;
                return arrayList2;
        }
    }
}
