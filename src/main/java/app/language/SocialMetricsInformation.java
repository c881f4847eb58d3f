/*
 * Immutable value holding two int counts, with equality, hashing and text output all built from
 * both fields.
 */
package app.language;

public final class SocialMetricsInformation {
    public final int dorreRel;
    public final int totalFriends;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SocialMetricsInformation)) {
            return false;
        }
        SocialMetricsInformation socialMetricsInformation = (SocialMetricsInformation) other;
        // Both counts must match; a different class, or null, fails the instanceof check and
        // returns false.
        return this.dorreRel == socialMetricsInformation.dorreRel && this.totalFriends == socialMetricsInformation.totalFriends;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is dorreRel*31 + totalFriends;
        // for example, (2, 5) gives 67, and equal objects always hash alike.
        return (Integer.hashCode(this.dorreRel) * 31) + Integer.hashCode(this.totalFriends);
    }

    public String toString() {
        return "SocialMetricsInformation(dorreRel=" + this.dorreRel + ", totalFriends=" + this.totalFriends + ")";
    }

    public SocialMetricsInformation(int i, int i2) {
        this.dorreRel = i;
        this.totalFriends = i2;
    }
}
