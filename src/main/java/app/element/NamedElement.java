/*
 * Abstract base that gives content elements, which also count as API errors, a fixed name.
 */
package app.element;

import content.ContentElement;

public abstract class NamedElement implements ContentElement, network.errors.ApiError {

    public final String name;

    public NamedElement(String name) {
        this.name = name;
    }
}
