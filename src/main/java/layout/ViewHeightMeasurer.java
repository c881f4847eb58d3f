/*
 * Derives a height for the view field from its last layout measurement. It returns zero for a GONE
 * view, the first child's height plus vertical padding for a ScrollView, and otherwise the view's
 * own measured height.
 */
package layout;

import android.view.View;
import android.widget.ScrollView;

/**
 * A wrapper class for measuring a view's height.
 */
public final class ViewHeightMeasurer {

    public View view;
    public int minHeight;
    public boolean hasPadding;

    public final int measureHeight() {
        final View view = this.view;

        if (view.getVisibility() == View.GONE) return 0;

        if (view instanceof ScrollView) {
            final ScrollView scrollView = ((ScrollView) view);

            // Adds top and bottom padding to the first child's measured height. If the ScrollView
            // has no child, getChildAt(0) returns null and this line throws NullPointerException.
            return scrollView.getPaddingBottom() + scrollView.getPaddingTop()
                    + scrollView.getChildAt(0).getMeasuredHeight();

        }

        return view.getMeasuredHeight();
    }
}
