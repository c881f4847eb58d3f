package app.savedstate;

import android.os.Bundle;

/** Supplies a {@link Bundle} of saved state. */
public interface BundleProvider {
    /**
     * Returns the saved-state bundle this provider supplies.
     */
    public Bundle getBundle();
}
