/*
 * Effective visibility for members that are both protected and package-visible. It ranks like
 * PackagePrivateVisibility, except that an UNKNOWN other gives null, and it normalizes to PUBLIC.
 */
package app.visibility

import app.descriptors.EffectiveVisibility
import app.descriptors.LocalVisibility
import app.descriptors.PrivateVisibility
import app.descriptors.PublicVisibility
import app.descriptors.UnknownVisibility

class ProtectedAndPackageVisibility(
    name: String,
    internal: Boolean
) : EffectiveVisibility(name, internal) {

    override fun relation(other: EffectiveVisibility): Int? = when {
        // Uses == rather than ===, so equality as EffectiveVisibility defines it decides the 0
        // case.
        this == other -> 0
        // This check runs before the LOCAL/PRIVATE test, so UNKNOWN never gives 1 or -1.
        other === UnknownVisibility.UNKNOWN -> null
        other === LocalVisibility.LOCAL || other === PrivateVisibility.PRIVATE -> 1
        else -> -1
    }

    override fun displayName(): String = "protected/*protected and package*/"

    override fun normalize(): EffectiveVisibility? = PublicVisibility.PUBLIC

    companion object {
        /**
         * The shared instance is built with internal set to true, unlike PACKAGE.
         */
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
