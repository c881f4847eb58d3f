package app.savedstate;

import androidx.lifecycle.B_2;

/** Exposes the registry that holds saved state. */
public interface SavedStateOwner extends B_2 {
    /**
     * Returns the registry through which saved state is read and written.
     */
    SavedStateRegistryFacade getSavedStateRegistry();
}
