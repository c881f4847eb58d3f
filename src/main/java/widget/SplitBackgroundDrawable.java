/*
 * Draws either a Renderable or the backgrounds of an ActionBarContainer; the constructor's
 * $switching_field fixes the mode for the object's lifetime. With 0, the target is cast to
 * Renderable and draw is forwarded to it. Any other value casts the target to ActionBarContainer
 * and draws its d, e and f drawables according to its g and h flags. getOutline uses the container
 * only when the field is exactly 1. Both modes report opacity 0 and route alpha and color filter
 * calls to private helpers.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class SplitBackgroundDrawable extends Drawable {
    public final int $switching_field;

    public final Object target;

    public SplitBackgroundDrawable(Object obj, int i) {
        this.$switching_field = i;
        this.target = obj;
    }

    private final void applyAlpha(int i) {
    }

    private final void applyColorFilter(ColorFilter colorFilter) {
    }

    private final void applyLevel(int i) {
    }

    private final void clearColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        switch ($switching_field) {
            case 0:
                ((Renderable) target).draw(canvas);
                return;
            default:
                ActionBarContainer actionBarContainer = (ActionBarContainer) target;
                // When g is set, only f is drawn, and d and e are skipped even if present; a null
                // f draws nothing.
                if (actionBarContainer.g) {
                    Drawable drawable = actionBarContainer.f;
                    if (drawable != null) {
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                // d is drawn before e, so e is painted on top; e is drawn only when it is non-null
                // and h is true.
                Drawable drawable2 = actionBarContainer.d;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                Drawable drawable3 = actionBarContainer.e;
                if (drawable3 == null || !actionBarContainer.h) {
                    return;
                }
                drawable3.draw(canvas);
                return;
        }
    }

    @Override
    public final int getOpacity() {
        switch ($switching_field) {
            case 0:
                // Both modes return 0, which is PixelFormat.UNKNOWN.
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public void getOutline(Outline outline) {
        switch ($switching_field) {
            case 1:
                ActionBarContainer actionBarContainer = (ActionBarContainer) target;
                // The outline follows the same g rule as draw: f's outline when g is set,
                // otherwise d's, and nothing when that drawable is null.
                if (actionBarContainer.g) {
                    if (actionBarContainer.f != null) {
                        actionBarContainer.f.getOutline(outline);
                        return;
                    }
                    return;
                } else {
                    Drawable drawable = actionBarContainer.d;
                    if (drawable != null) {
                        drawable.getOutline(outline);
                        return;
                    }
                    return;
                }
            default:
                // Other field values, including 0 for a Renderable, use Drawable's default
                // outline.
                super.getOutline(outline);
                return;
        }
    }

    @Override
    public final void setAlpha(int i) {
        switch ($switching_field) {
            case 0:
                applyAlpha(i);
                return;
            default:
                applyAlpha(i);
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch ($switching_field) {
            case 0:
                applyColorFilter(colorFilter);
                return;
            default:
                clearColorFilter(colorFilter);
                return;
        }
    }
}
