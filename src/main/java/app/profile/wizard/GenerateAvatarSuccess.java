/*
 * Defines generate_avatar_success as a LegacyMigrator subtype. It passes a null map and the int 6
 * straight to the superclass constructor. Equality checks only the type, and the hash is a
 * constant.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class GenerateAvatarSuccess extends LegacyMigrator {
    public static final GenerateAvatarSuccess INSTANCE = new GenerateAvatarSuccess("generate_avatar_success", null, 6);

    public GenerateAvatarSuccess(String str, Map map, int i) {
        super(str, map, i);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof GenerateAvatarSuccess;
    }

    @Override
    public int hashCode() {
        return -843313352;
    }

    @Override
    public String toString() {
        return "GenerateAvatarSuccess";
    }
}
