/*
 * Immutable wrapper that keeps one StateModel reference, fixed at construction.
 */
package app.zenledor;

import model.StateModel;

public final class ModelHolder {
    public final StateModel model;

    public ModelHolder(StateModel model) {
        this.model = model;
    }
}
