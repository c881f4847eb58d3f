/*
 * Singleton loading state whose equality ignores all fields. Any LoadingState equals any other and
 * shares one fixed hash code.
 */
package app.ui.nav2;

import kotlin.jvm.functions.Function0;

public final class LoadingState extends BaseState {
    /**
     * Mask 0xfe sets every default bit except bit 0. Every field but the LOADING layout is
     * therefore defaulted: callbacks become ConstantSupplier instances and isDismissible is false.
     */
    public static final LoadingState INSTANCE = new LoadingState(
            ContentLayout.LOADING,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            0xfe
    );

	@Override
	public final int hashCode() {
		// A constant hash keeps this consistent with equals, which treats every LoadingState as
		// equal.
		return -231967432;
	}

	@Override
	public final boolean equals(Object other) {
		return this == other
				|| other instanceof LoadingState;
	}

    @Override
    public final String toString() {
        return "Loading";
    }

    public LoadingState(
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
        super(
                state, title, onClick, onDismiss, icon, subtitle, isDismissible,
                tag, dummy
        );
    }
}
