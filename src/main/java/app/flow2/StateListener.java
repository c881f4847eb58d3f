package app.flow2;

import T0.k_2;

/**
 * Callbacks for a composer being added, removed or changed.
 */
public interface StateListener {
    void onAdded(k_2 composer);
    void onRemoved(k_2 composer);
    void onChanged(k_2 composer);
}
