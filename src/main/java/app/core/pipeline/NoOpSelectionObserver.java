/*
 * Concrete observer whose onSelectionChange ignores all four arguments, so selection changes have
 * no effect here.
 */
package app.core.pipeline;

import H0.M0_2;
import H0.P0_2;
import I0.Z_2;

public final class NoOpSelectionObserver extends TextFieldPointerObserver {
    @Override
    public final void onSelectionChange(final P0_2 fieldState, final Z_2 selectionState, final M0_2 layoutState, final boolean enabled) {
    }
}
