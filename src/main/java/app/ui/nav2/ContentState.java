/*
 * Concrete BaseState that forwards every argument, including the dummy default mask, to the base
 * constructor without changes.
 */
package app.ui.nav2;

import kotlin.jvm.functions.Function0;

public final class ContentState extends BaseState {
    public ContentState(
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
        super(state, title, onClick, onDismiss, icon, subtitle, isDismissible, tag, dummy);
    }
}
