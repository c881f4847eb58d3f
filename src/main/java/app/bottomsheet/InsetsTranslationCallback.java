/*
 * Shifts a view vertically during insets animations so that it eases from an offset back to its
 * laid-out position. onStart records the view's top on screen. onEnd measures the top again,
 * stores startTop minus the new top as translationOffset and applies it as translationY.
 * onProgress moves the translation from translationOffset toward 0 as the fraction rises.
 * onProgress relies on an earlier onEnd for translationOffset, and onEnd relies on an earlier
 * onStart for startTop.
 */
package app.bottomsheet;

import ads.topics.ConsentParams;

import android.view.View;

import insets.InsetsAnimationInfo;
import insets.InsetsAnimationListener;
import insets.InsetsValues;

import interpolation.Interpolations;

import java.util.Iterator;
import java.util.List;

public final class InsetsTranslationCallback extends InsetsAnimationListener {
    public final int[] locationOnScreen;
    public int startTop;
    public int translationOffset;
    public final View view;

    public InsetsTranslationCallback(View view) {
        super(0);
        this.locationOnScreen = new int[2];
        this.view = view;
    }

    @Override // InsetsAnimationListener
    public final void onPrepare(InsetsAnimationInfo animation) {
        // getLocationOnScreen includes translation, so clearing it first keeps later measurements
        // free of a stale offset.
        this.view.setTranslationY(0.0f);
    }

    @Override // InsetsAnimationListener
    public final void onStart() {
        View view = this.view;
        view.getLocationOnScreen(this.locationOnScreen);
        this.startTop = this.locationOnScreen[1];
    }

    @Override // InsetsAnimationListener
    public final InsetsValues onProgress(InsetsValues insets, List list) {
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                InsetsAnimationInfo animation = (InsetsAnimationInfo) it.next();
                // Only the first animation whose type mask has bit 8 set moves the view.
                if ((animation.impl.typeMask() & 8) != 0) {
                    this.view.setTranslationY(Interpolations.lerp(animation.impl.fraction(), this.translationOffset, 0));
                    break;
                }
            } else {
                break;
            }
        }
        return insets;
    }

    @Override // InsetsAnimationListener
    public final ConsentParams onEnd(ConsentParams consentParams) {
        View view = this.view;
        view.getLocationOnScreen(this.locationOnScreen);
        // Example: the top was 900 at onStart and is 600 now, so the offset is 300 and the view is
        // drawn 300 px lower, at its old spot.
        this.translationOffset = this.startTop - this.locationOnScreen[1];
        view.setTranslationY(this.translationOffset);
        return consentParams;
    }
}
