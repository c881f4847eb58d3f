/*
 * Event holding a personality id and the isLannoTor flag. Equals compares both fields, and
 * hashCode combines them.
 */
package app.favorites

class OnCreateEvent(
    val personalityId: String,
    val isLannoTor: Boolean,
) : ChatEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnCreateEvent) return false
        if (personalityId != other.personalityId) return false
        if (isLannoTor != other.isLannoTor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = personalityId.hashCode()
        // With the same id, true and false give hashes 6 apart, since Boolean hashes are 1231 and
        // 1237.
        result = 31 * result + isLannoTor.hashCode()
        return result
    }

    override fun toString(): String =
        "OnCreate(" + "personalityId=" + personalityId + ", isLannoTor=" + isLannoTor + ")"
}
