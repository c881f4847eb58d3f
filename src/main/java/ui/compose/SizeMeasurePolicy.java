/*
 * Measures every child with the same constraints and lays them out in a box as wide as the widest
 * child and as tall as the tallest, reporting that size to sizeState. The four intrinsic queries
 * follow the same rule: the maximum over all children, or 0 when there are none. The measured flag
 * gives lookahead priority: after any lookahead pass, regular passes stop writing the size.
 */
package ui.compose;

import app.flow3.PlaybackMonitor;
import app.lambdas.wrappers.IntSize;
import app.lambdas.wrappers.IntrinsicMeasureScope;
import app.lambdas.wrappers.Measurable;
import app.lambdas.wrappers.MeasurePolicy;
import app.lambdas.wrappers.MeasureResult;
import app.lambdas.wrappers.MeasureScope;
import geometry.IdWrapper;
import java.util.ArrayList;
import java.util.List;

public final class SizeMeasurePolicy implements MeasurePolicy {
    public final ContentSizeState sizeState;
    /**
     * Set by the first lookahead measure and never cleared in this class.
     */
    public boolean measured;

    public SizeMeasurePolicy(ContentSizeState contentSizeState) {
        this.sizeState = contentSizeState;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        if (measurables.isEmpty()) {
            return 0;
        }
        Measurable first = (Measurable)measurables.get(0);
        int max = first.maxIntrinsicWidth(height);
        // Child 0 seeds max, and the loop then covers indices 1 through j inclusive; with a single
        // child the loop does not run.
        int j = kotlin.collections.D_2.j(measurables);
        if (1 <= j) {
            int i = 1;
            while (true) {
                Measurable measurable = (Measurable)measurables.get(i);
                int other = measurable.maxIntrinsicWidth(height);
                max = Math.max(max, other);
                if (i == j) {
                    break;
                }
                i++;
            }
        }
        return max;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        // Every child gets the full incoming constraints, not what is left after its siblings.
        ArrayList list = new ArrayList(measurables.size());
        int s = 0;
        int s2 = 0;

        int i3 = measurables.size();
        for (int i = 0; i < i3; i = i+1) {
            Measurable m = (Measurable)measurables.get(i);
            IntSize size = m.measure(constraints);
            s = Math.max(s, size.width);
            s2 = Math.max(s2, size.height);
            list.add(size);
        }
        if (scope.isLookingAhead()) {
            this.measured = true;
            // Packs width into the upper 32 bits and height into the lower 32; 100 by 50 gives
            // (100 << 32) | 50, and the mask keeps a negative height from filling the upper half.
            sizeState.size.setValue(new IdWrapper((((long)s)&0xFFFFFFFFL) << 32 | (((long)s2)&0xFFFFFFFFL)));
        } else if (!this.measured) {
            sizeState.size.setValue(new IdWrapper((((long)s)&0xFFFFFFFFL) << 32 | (((long)s2)&0xFFFFFFFFL)));
        }
        // The sizes, in child order, are passed to layout along with the box size.
        return MeasureScope.layout(scope, s, s2, new PlaybackMonitor(list, 20));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        if (measurables.isEmpty()) {
            return 0;
        }
        Measurable first = (Measurable)measurables.get(0);
        // Same maximum-over-children scheme as maxIntrinsicWidth, here using each child's minimum
        // width.
        int b = first.minIntrinsicWidth(height);
        int j = kotlin.collections.D_2.j(measurables);
        if (1 <= j) {
            int i = 1;
            while (true) {
                Measurable measurable = (Measurable)measurables.get(i);
                int other = measurable.minIntrinsicWidth(height);
                b = Math.max(b, other);
                if (i == j) {
                    break;
                }
                i++;
            }
        }
        return b;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        Measurable first = (Measurable)measurables.get(0);
        // Takes the tallest minimum height at the given width: children needing 20 and 35 give 35.
        int s = first.minIntrinsicHeight(width);
        int j = kotlin.collections.D_2.j(measurables);
        if (1 <= j) {
            int i = 1;
            while (true) {
                Measurable measurable = (Measurable)measurables.get(i);
                int other = measurable.minIntrinsicHeight(width);
                s = Math.max(s, other);
                if (i == j) {
                    break;
                }
                i++;
            }
        }
        return s;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        Measurable first = (Measurable)measurables.get(0);
        // Largest maximum height among the children at this width; the loop mirrors the width
        // methods.
        int m = first.maxIntrinsicHeight(width);
        int j = kotlin.collections.D_2.j(measurables);
        if (1 <= j) {
            int i = 1;
            while (true) {
                Measurable measurable = (Measurable)measurables.get(i);
                int other = measurable.maxIntrinsicHeight(width);
                m = Math.max(m, other);
                if (i == j) {
                    break;
                }
                i++;
            }
        }
        return m;
    }
}
