/*
 * Effective visibility for package-private members. It ranks above LOCAL and PRIVATE only, is
 * shown as public with a package marker, and normalizes to PUBLIC.
 */
package app.visibility

import app.descriptors.EffectiveVisibility
import app.descriptors.LocalVisibility
import app.descriptors.PrivateVisibility
import app.descriptors.PublicVisibility

class PackagePrivateVisibility(name: String, internal: Boolean) : EffectiveVisibility(name, internal) {
    /**
     * Returns 0 for this same instance and 1 when other is LOCAL or PRIVATE. Any other value,
     * UNKNOWN included, gives -1.
     */
    override fun relation(other: EffectiveVisibility): Int? = when {
        this === other -> 0
        other === LocalVisibility.LOCAL || other === PrivateVisibility.PRIVATE -> 1
        else -> -1
    }

    override fun displayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): EffectiveVisibility? {
        return PublicVisibility.PUBLIC
    }

    companion object {
        /**
         * The shared instance, built with internal set to false.
         */
        val PACKAGE = PackagePrivateVisibility("package", false)
    }
}
