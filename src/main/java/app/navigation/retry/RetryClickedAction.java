/*
 * Stateless event value with one shared instance; equality depends only on the class, and the hash
 * is a constant consistent with that.
 */
package app.navigation.retry;

public final class RetryClickedAction extends ViewModelEvent {
    public static final RetryClickedAction instance = new RetryClickedAction();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return !(obj instanceof RetryClickedAction) ? false : true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1891897021;
    }

    @Override
    public final String toString() {
        return "OnRetryClicked";
    }
}
