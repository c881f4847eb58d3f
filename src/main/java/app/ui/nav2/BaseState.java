/*
 * Immutable record of a content item: its layout, texts, click and dismiss callbacks, icon,
 * dismissible flag and tag. ContentState and LoadingState pass their arguments straight to this
 * constructor. The constructor applies defaults selected by the bits of dummy.
 */
package app.ui.nav2;

import app.util.ConstantSupplier;
import kotlin.jvm.functions.Function0;

public abstract class BaseState {
    public final ContentLayout state;
    public final String title;
    public final Function0<kotlin.Unit> onClick;
    public final Function0<kotlin.Unit> onDismiss;
    public final m1.e_2 icon;
    public final String subtitle;
    public final boolean isDismissible;
    public final String tag;

    // Each set bit of dummy replaces the matching argument with its default value.
    public BaseState(
            ContentLayout state,
            String title,
            Function0<kotlin.Unit> onClick,
            Function0<kotlin.Unit> onDismiss,
            m1.e_2 icon,
            String subtitle,
            boolean isDismissible,
            String tag,
            int dummy
    ) {
        Function0<kotlin.Unit> newOnClick;
        Function0<kotlin.Unit> newOnDismiss;
        // Bit 1 (value 2) nulls the title. No bit is checked for state, so state is always stored
        // as given.
        String newTitle = ((dummy & 2) != 0 ? null : title);
        if ((dummy & 4) != 0) {
            // Bits 4 and 8 swap in separate ConstantSupplier instances, built with 28 and 29, in
            // place of the given callbacks.
            ConstantSupplier disabled =
                    new ConstantSupplier(28);
            newOnClick = disabled;
        } else {
            newOnClick = onClick;
        }
        if ((dummy & 8) != 0) {
            ConstantSupplier disabled =
                    new ConstantSupplier(29);
            newOnDismiss = disabled;
        } else {
            newOnDismiss = onDismiss;
        }
        this.state = state;
        this.title = newTitle;
        this.onClick = newOnClick;
        this.onDismiss = newOnDismiss;
        this.icon = ((dummy & 0x10) != 0 ? null : icon);
        this.subtitle = ((dummy & 0x20) != 0 ? null : subtitle);
        // Bit 0x40 forces false. For example, dummy 0xfe defaults every field except state.
        this.isDismissible = (dummy & 0x40) == 0 && isDismissible;
        this.tag = ((dummy & 0x80) != 0 ? null : tag);
    }
}
