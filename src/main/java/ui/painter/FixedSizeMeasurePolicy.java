/*
 * Measure policy that does not measure its children and reports a layout exactly as large as the
 * minimum width and height of the incoming constraints. DEFAULT is a shared instance; the class
 * has no fields, so one instance serves every caller.
 */
package ui.painter;

import app.lambdas.wrappers.MeasurePolicy;
import app.lambdas.wrappers.MeasureResult;
import app.lambdas.wrappers.MeasureScope;

import app.navigation.bottomsheet.MappingFunction;

import java.util.List;

import ui.density.Constraints;

public final class FixedSizeMeasurePolicy implements MeasurePolicy {
    public static final FixedSizeMeasurePolicy DEFAULT = new FixedSizeMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        // An unbounded minimum still yields the minimum, so the size comes solely from constraints
        // and never from content.
        return MeasureScope.layout(measureScope, Constraints.minWidth(constraints), Constraints.minHeight(constraints), new MappingFunction(9));
    }
}
