package app.room;

/**
 * Label holder whose constructor argument order picks kind: (String, boolean) gives kind 1, whose
 * toString says Applink or Unclassified and appends the name in parentheses when one is present;
 * (boolean, String) gives kind 0, which falls back to Object's toString.
 */
public final class ClassifiedLink {
    public final int kind;
    public final String shapeRenderer;
    public final boolean isApplink;

    public ClassifiedLink(String name, boolean applink) {
        this.kind = 1;
        this.shapeRenderer = name;
        this.isApplink = applink;
    }

    public ClassifiedLink(boolean applink, String name) {
        this.kind = 0;
        this.isApplink = applink;
        this.shapeRenderer = name;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                String str = this.isApplink ? "Applink" : "Unclassified";
                String name = this.shapeRenderer;
                // Example: name "x" with isApplink false gives "Unclassified(x)"; a null name
                // gives just "Unclassified".
                if (name == null) {
                    return str;
                }
                return str + "(" + name + ")";
            default:
                return super.toString();
        }
    }
}
