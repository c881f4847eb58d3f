/*
 * Action value holding a user id; two instances are equal exactly when their ids match, and the
 * hash is the id's own hash.
 */
package app.share

class CreateEvent(
    val userId: String
) : ShareContentViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CreateEvent) {
            return false
        }
        return userId == other.userId
    }

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "OnCreate(userId=$userId)"
}
