/*
 * Supplies a saved-state bundle in one of two modes, chosen by the constructor. Built from a
 * registry, it registers itself under CLASS_NAME and, when asked, writes its collected class names
 * as a string list under classes_to_restore. Built from an activity, it calls the activity's
 * getDelegate and returns an empty Bundle.
 */
package app.savedstate

import android.os.Bundle
import bundles.BundleFactory
import compat.Activity2
import stateio.SavedStateWriter

class Restarter : BundleProvider {

    /** 0 when built for a registry (target holds class names), 1 when built for an activity. */
    val mode: Int
    val target: Any

    constructor(registry: SavedStateRegistryFacade) {
        mode = 0
        target = LinkedHashSet<String>()
        registry.registerSavedStateProvider(CLASS_NAME, this)
    }

    constructor(activity: Activity2) {
        mode = 1
        target = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun getBundle(): Bundle = when (mode) {
        0 -> {
            val bundle = BundleFactory.bundleOf()
            SavedStateWriter.wrap(bundle)
            SavedStateWriter.putStringList(bundle, CLASSES_KEY, (target as LinkedHashSet<String>).toList())
            bundle
        }
        else -> Bundle().apply {
            (target as Activity2).getDelegate()
        }
    }

    companion object {
        private const val CLASSES_KEY = "classes_to_restore"
        internal const val CLASS_NAME =
            "androidx.savedstate.Restarter"
    }
}
