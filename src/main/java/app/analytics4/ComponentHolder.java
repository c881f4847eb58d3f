/*
 * Holds one lh.m built from the given context, with null as its second argument.
 */
package app.analytics4;

import android.content.Context;

public final class ComponentHolder {
    public final lh.m component;

    public ComponentHolder(Context context) {
        this.component = new lh.m(context, null);
    }
}
