package app.disposables;

/**
 * CompositeDisposable calls dispose on each held item when it is itself disposed.
 */
public interface DisposableItem {

    /**
     * Dispose the resource.
     */
    void dispose();

}
