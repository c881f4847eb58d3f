/*
 * Wraps a referral code string, which ReferralManager.fetchReferralCode builds from the stored
 * entry. Equality and hash depend only on the code.
 */
package app.referral

class ReferralCode(val code: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferralCode) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String = "Referral(" + "code=" + code + ")"
}
