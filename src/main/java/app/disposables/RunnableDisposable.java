/*
 * A ValueDisposable holding one value, whose text form shows both the disposed state and that
 * value.
 */
package app.disposables;

public final class RunnableDisposable extends ValueDisposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object value) {
        super(value);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

}
