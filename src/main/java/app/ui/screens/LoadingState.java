/*
 * Loading state for a screen that carries a show flag. Equality and hashCode depend only on that
 * flag, and toString prints it as OnLoading(show=...).
 */
package app.ui.screens;

public final class LoadingState extends ScreenState {
    public final boolean show;

    public LoadingState(boolean show) {
        super();
        this.show = show;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return object instanceof LoadingState && this.show == ((LoadingState) object).show;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    public String toString() {
        return "OnLoading(show=" + this.show + ")";
    }
}
