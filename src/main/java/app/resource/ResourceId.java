/*
 * A value type for one integer resource id. Two instances are equal exactly when their ids match,
 * and hashCode uses the same id so equal instances hash alike. toString prints the id after the
 * prefix Resource(resourceId=.
 */
package app.resource;

import strings.StringBuilders;

public final class ResourceId implements Resource {
    public final int resourceId;

    public ResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(object instanceof ResourceId)) {
            return false;
        }
        ResourceId other = (ResourceId) object;
        return resourceId == other.resourceId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(resourceId);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Resource(resourceId=");
        return StringBuilders.appendAndBuild(resourceId, ")", stringBuilder);
    }
}
