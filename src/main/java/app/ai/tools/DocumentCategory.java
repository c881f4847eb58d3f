/*
 * Named value with the label "documents", shared as INSTANCE. Every DocumentCategory equals every
 * other whatever its label, which matches the constant hashCode. toString gives "Document", not
 * the label.
 */
package app.ai.tools;

public final class DocumentCategory extends NamedValue {
    public static final DocumentCategory INSTANCE = new DocumentCategory("documents");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentCategory)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1323163144;
    }

    @Override
    public final String toString() {
        return "Document";
    }

    public DocumentCategory(String label) {
        super(label);
    }
}
