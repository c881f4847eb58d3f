/*
 * An immutable value holder for one boolean. Its equality, hash and string form all depend only on
 * that flag.
 */
package system.info;

public final class ProcessInfo {
    public final boolean isMainProcess;

    public ProcessInfo(boolean isMainProcess) {
        this.isMainProcess = isMainProcess;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessInfo)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, whatever object identity they
        // have.
        return this.isMainProcess == ((ProcessInfo) obj).isMainProcess;
    }

    public final int hashCode() {
        // Matches equals: equal flags give equal hashes.
        return Boolean.hashCode(this.isMainProcess);
    }

    public final String toString() {
        return new StringBuilder("ProcessInfo(isMainProcess=").append(this.isMainProcess).append(")").toString();
    }
}
