/*
 * A single Function2 class serves as nine different two-argument callbacks. The constructors store
 * a kind selector, one object, one boolean and one extra object. invoke switches on kind, casts
 * the stored values to the types the chosen target method expects, and forwards them along with
 * the first argument. Kinds 0 to 7 each map to one target, any other kind reaches the render call,
 * and every branch returns Unit.INSTANCE.
 */
package app.chat.ui6;

import T0.k_2;
import T0.v_2;

import app.analytics4.ProfileSheets;
import app.attachments.AttachmentRender;
import app.favorites.FavoritesComposablesKt;
import app.auth.events.AuthLandingViewModel;
import app.auth.events.AuthLandingViewState;
import app.auth.events.LoginScreenKt;
import app.featureflags.ExperimentVariant;
import app.onboarding3.AvatarSheetAction;
import app.qualifiers.AnalyticsKt;
import app.tools.model.QualifierOption;
import app.widgets.ButtonComposable;

import chat.ui.ActionEvent2;
import chat.ui.ChannelScreens;

import f1.r_2;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    /**
     * Primary payload. Its runtime type must match what the selected kind casts it to, for example
     * QualifierOption for kind 0 and String for kinds 2 and 5. Otherwise invoke throws
     * ClassCastException.
     */
    public final Object obj;
    public final int kind;
    public final boolean enabled;
    /**
     * Second payload. For most kinds it is a Function1 or Function0 callback, but kind 6 casts it
     * to ExperimentVariant and kind 7 casts it to AuthLandingViewModel.
     */
    public final Object extra;

    public ComponentContentLambda(int changed, int kind, Object obj, Object obj2, boolean enabled) {
        this.kind = kind;
        this.obj = obj;
        this.extra = obj2;
        this.enabled = enabled;
    }

    public ComponentContentLambda(Object obj, boolean enabled, Xq.g_2 extra, int changed, int kind) {
        this.kind = kind;
        this.obj = obj;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * Fixes kind to 1, so an instance built this way always reaches the actionButtons branch with
     * its two Function0 callbacks.
     */
    public ComponentContentLambda(boolean enabled, Function0 obj, Function0 extra, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.obj = obj;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object obj2) {
        // A mismatch between kind and the stored payload types is not caught at construction. It
        // only shows up as a ClassCastException here, when the branch casts obj or extra.
        switch (this.kind) {
            case 0: {
                k_2 comp = (k_2) p1;
                ((Number)obj2).intValue();
                AnalyticsKt.qualifierItem(((QualifierOption)this.obj), this.enabled, (Function1)this.extra, comp, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 1: {
                k_2 comp2 = (k_2) p1;
                ((Number)obj2).intValue();
                ChannelScreens.actionButtons(this.enabled, ((Function0)this.obj), ((Function0)this.extra), comp2, v_2.K(49));
                return Unit.INSTANCE;
            }
            case 2: {
                k_2 comp3 = (k_2) p1;
                ((Number)obj2).intValue();
                ButtonComposable.textButton(((String)this.obj), this.enabled, ((Function0)this.extra), comp3, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 3: {
                k_2 comp4 = (k_2) p1;
                ((Number)obj2).intValue();
                ProfileSheets.avatarOption(((AvatarSheetAction)this.obj), this.enabled, (Function1)this.extra, comp4, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 4: {
                k_2 comp5 = (k_2) p1;
                ((Number)obj2).intValue();
                ActionEvent2.attachmentItem(((Attachment)this.obj), this.enabled, (Function1)this.extra, comp5, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 5: {
                k_2 comp6 = (k_2) p1;
                ((Number)obj2).intValue();
                FavoritesComposablesKt.favoriteItem(((String)this.obj), this.enabled, (Function1)this.extra, comp6, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 6: {
                k_2 comp7 = (k_2) p1;
                ((Number)obj2).intValue();
                // Kinds 6 and 7 pass enabled third, after both payloads, while the other branches
                // pass it second.
                LoginScreenKt.variantContent(((r_2)this.obj), ((ExperimentVariant)this.extra), this.enabled, comp7, v_2.K(1));
                return Unit.INSTANCE;
            }
            case 7: {
                k_2 comp8 = (k_2) p1;
                ((Number)obj2).intValue();
                LoginScreenKt.landingContent(((AuthLandingViewState)this.obj), ((AuthLandingViewModel)this.extra), this.enabled, comp8, v_2.K(385));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 7 lands here. render takes the flag value first and the first
            // argument second, which reverses the order used by every other branch.
            default: {
                k_2 comp9 = (k_2) p1;
                ((Number)obj2).intValue();
                AttachmentRender.render(v_2.K(1), comp9, ((r_2)this.obj), ((Function0)this.extra), this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
