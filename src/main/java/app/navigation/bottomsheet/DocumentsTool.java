/*
 * Singleton tool value that passes the type string "documents" to NamedValue. toString gives
 * "Documents", hashCode is constant, and equals holds for any DocumentsTool, so separately built
 * instances still compare equal.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class DocumentsTool extends NamedValue {
    public static final DocumentsTool INSTANCE = new DocumentsTool("documents");

    public DocumentsTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Documents";
    }

    public int hashCode() {
        return 2098817298;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentsTool)) {
            return false;
        }
        return true;
    }
}
