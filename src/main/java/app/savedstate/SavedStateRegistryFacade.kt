package app.savedstate

import android.os.Bundle
import stateregistry.SavedStateRegistryImpl
import androidx.lifecycle.p_2

/**
 * Wraps a [SavedStateRegistryImpl] and keeps the [Restarter] used for automatic recreation.
 */
class SavedStateRegistryFacade(val impl: SavedStateRegistryImpl) {
    var restarter: Restarter? = null

    /**
     * Returns the restored state stored under [key], if any.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? = impl.consumeRestoredStateForKey(key)

    /**
     * Registers a [BundleProvider] whose bundle is saved under [key].
     */
    fun registerSavedStateProvider(key: String, provider: BundleProvider) = impl.registerSavedStateProvider(key, provider)

    /**
     * Registers [p_2] with the restarter so that it is recreated automatically.
     */
    fun registerRestarter() {
        // Adding after state has been saved would be lost, so this fails fast with
        // IllegalStateException.
        check(impl.isAllowingSavingState()) {
            "Can not perform this action after onSaveInstanceState"
        }
        // Reuses an existing restarter so repeated calls add to one name set instead of
        // registering again.
        restarter = restarter ?: Restarter(this)
        try {
            // Only checks that a no-argument constructor exists; the result is discarded.
            p_2::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class ${p_2::class.java.simpleName} must have " +
                        "default constructor in order to be automatically recreated", e
            )
        }
        // Adding a name that is already present leaves the set unchanged, so repeat calls keep one
        // entry.
        @Suppress("UNCHECKED_CAST")
        (restarter?.target as LinkedHashSet<String>?)?.add(p_2::class.java.name)
    }
}
