/*
 * Screen event carrying a ProfileFillPolicy; two instances are equal exactly when their policies
 * are equal, hashCode follows the policy, and toString prints it as OnCreate(policy=...).
 */
package app.compose.screens

import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy

class OnCreateEvent(@JvmField val policy: ProfileFillPolicy) : ScreenEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnCreateEvent) {
            return false
        }
        return policy == other.policy
    }

    override fun hashCode(): Int {
        return policy.hashCode()
    }

    override fun toString(): String {
        return "OnCreate(policy=" + policy + ")"
    }
}
