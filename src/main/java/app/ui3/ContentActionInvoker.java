/*
 * Adapts composables that take an integer and a no-argument callback to a two-argument function
 * that receives a composer and a changed value. Each constructor stores the integer, the callback
 * and a variant, and invoke casts the composer, calls the composable the variant picks, and
 * returns Unit. Depending on the branch, the stored integer goes either into the composable's own
 * parameters or into the value computed through T0.v_2.K.
 */
package app.ui3;

import actions.ActionButtons;

import app.gallery.GalleryScreensKt;
import app.gallery.ImagineImageGalleryKt;
import app.ui.compose4.ComposeHelpers;

import conversation.ConversationScreens;

import dates.DateField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentActionInvoker implements Function2 {
    public final int variant;
    public final int iCallback;
    public final Function0 mOnPlayListener;

    /**
     * i is stored as iCallback and i3 as variant; the other constructor takes the variant from its
     * second slot instead.
     */
    public ContentActionInvoker(int i, int i2, int i3, Function0 function0) {
        this.variant = i3;
        this.iCallback = i;
        this.mOnPlayListener = function0;
    }

    public ContentActionInvoker(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.mOnPlayListener = function0;
        this.iCallback = i;
    }

    // variant selects which composable is rendered; in cases 2 and 4 iCallback carries the changed flags
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit result;
        switch (this.variant) {
            case 0:
                ((Number)changed).intValue();
                // Cases 0, 3 and 5 pass iCallback as the composable's first argument and compute
                // the passed value from the constant 1.
                ConversationScreens.IndexedItem(this.iCallback, this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(1));
                result = Unit.INSTANCE;
                break;
            case 1:
                ((Number)changed).intValue();
                // This branch computes the passed value from the constant 7 instead of 1.
                ComposeHelpers.DismissableDialog(this.iCallback, this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(7));
                result = Unit.INSTANCE;
                break;
            case 2:
                ((Number)changed).intValue();
                // iCallback | 1 keeps the stored bits and forces bit 0 on; for example, 6 becomes
                // 7 and 5 stays 5.
                ActionButtons.ActionButton(this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(this.iCallback | 1));
                result = Unit.INSTANCE;
                break;
            case 3:
                ((Number)changed).intValue();
                DateField.DateItem(this.iCallback, this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(1));
                result = Unit.INSTANCE;
                break;
            case 4:
                ((Number)changed).intValue();
                GalleryScreensKt.BackTopAppBar(this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(this.iCallback | 1));
                result = Unit.INSTANCE;
                break;
            // Any variant outside 0 to 4, negatives included, shows the gallery screen with
            // iCallback as its first argument.
            default:
                ((Number)changed).intValue();
                ImagineImageGalleryKt.ImagineImageGalleryScreen(this.iCallback, this.mOnPlayListener, (T0.k_2)composer, T0.v_2.K(1));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
