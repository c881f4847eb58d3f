/*
 * Keeps an extras map and, when the given drawable callback is a View, that view's application
 * context; label is set to null.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ContextHolder {
    public static final Object lock = new Object();
    public final String label;
    public final Map extras;
    public final Context context;

    public ContextHolder(Drawable.Callback callback, Map extras) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.label = null;
        this.extras = extras;
        // Any callback that is not a View, null included, leaves context null; a View supplies its
        // application context rather than its own Context.
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }
}
