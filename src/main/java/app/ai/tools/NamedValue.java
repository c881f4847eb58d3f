/*
 * Base for the category and error values in this package, which implements ApiError. It stores one
 * label at construction, and getLabel, getDisplayName and getSummary all return that label here.
 */
package app.ai.tools;

import network.errors.ApiError;

public abstract class NamedValue implements ApiError {
    public final String label;

    public NamedValue(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDisplayName() {
        return this.label;
    }

    public String getSummary() {
        return this.label;
    }
}
