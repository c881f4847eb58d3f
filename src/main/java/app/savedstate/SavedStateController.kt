/*
 * Thin wrapper that forwards attach, restore and save calls to one registry implementation and
 * also exposes that implementation through a facade.
 */
package app.savedstate

import android.os.Bundle
import stateregistry.SavedStateRegistryImpl

class SavedStateController(
    val impl: SavedStateRegistryImpl
) {
    val registry = SavedStateRegistryFacade(impl)

    fun performAttach() {
        impl.performAttach()
    }

    fun performRestore(savedState: Bundle?) = impl.performRestore(savedState)

    fun performSave(outBundle: Bundle) = impl.performSave(outBundle)
}
