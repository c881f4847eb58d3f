/*
 * A value object pairing a library name, which may be null, with a required version string.
 * equals, hashCode and toString all cover both fields.
 */
package app.version;

import androidx.datastore.preferences.protobuf.StringBuilderHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version throws NullPointerException, so equals and hashCode can call version
        // methods without a null check, while libraryName needs one.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if ((this.libraryName == null ? libraryVersion.libraryName == null : this.libraryName.equals(libraryVersion.libraryName)) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a null name gives (0 ^ 1000003) * 1000003, which is then XORed with
        // version.hashCode(). The multiplication can overflow and wraps as Java int arithmetic
        // does.
        return (((this.libraryName == null ? 0 : this.libraryName.hashCode()) ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return StringBuilderHelper.finish(sb, this.version, "}");
    }
}
