/*
 * Emits one of thirteen composable calls chosen by kind, with value as the content source. Each
 * branch first checks the flags in the second argument: when their low two bits equal 2 and B() on
 * the composer returns true, R() is called and nothing else happens. Otherwise most branches pass
 * the result of he.e_2.f0(value, composer, 0) to M0_2.a with a theme value and, in some kinds, a
 * Spacing-sized modifier. Kinds 0 and 12 pass text instead.
 */
package app.language;

import app.analytics4.KClassUtils;
import app.dimens.Spacing;
import app.metrics.LongTriple;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;
import app.text.ColumnIndexes;
import app.ui.status.StatusContent;

import Q0.H3_2;
import Q0.M0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    /**
     * Used differently by kind: it goes to he.e_2.f0 in most branches, to KClassUtils.getString in
     * kinds 0 and 3, and becomes decimal text in kind 12.
     */
    public final int value;
    public final int kind;

    /**
     * The first argument is value and the second is kind, so new ContentRenderer(7, 12) passes the
     * string "7" to H3_2.b.
     */
    public ContentRenderer(int n, int n2) {
        this.kind = n2;
        this.value = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kinds 0 to 12 have their own branch. Any other number, including negatives, runs the
        // default branch, which passes m1.q_2.d as the fourth argument with flags 3120.
        switch (this.kind) {
            default: {
                // Example: flags 6 give 6 & 3 = 2, so B() decides whether to skip; flags 7 give 3
                // and always reach the M0_2.a call.
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                // Skip drawing when the composer allows it.
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, null, m1.q_2.d, composer, 3120, 4);
                break;
            }
            case 0: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // The looked-up string is passed with the body typography's default style and the
                // end component of the secondary text colour.
                ColumnIndexes.label(KClassUtils.getString(composer, this.value), ((TypographySet)ThemeLocals.defaults.typography.body).defaultStyle, null, ((LongTriple)ThemeLocals.readNavigator(composer).text.secondary).end, null, 0, false, 0, 0, composer, 0, 1012);
                break;
            }
            case 1: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Same call shape as the default branch, but with the secondary text colour's end
                // component and flags 48.
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, null, ((LongTriple)ThemeLocals.readNavigator(composer).text.secondary).end, composer, 48, 4);
                break;
            }
            case 2: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Kinds 2, 5 and 9 make identical calls with the primary icon colour.
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 3: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Kind 3 uses a fixed id for he.e_2.f0. The string looked up from value goes in
                // the second argument, and field l of the object read through Nn.i_2.a is the
                // fourth.
                r1.c_2 painter = he.e_2.f0(2131231443, composer, 0);
                String string2 = KClassUtils.getString(composer, this.value);
                T0.A_2 colorsLocal = Nn.i_2.a;
                M0_2.a(painter, string2, null, ((Nn.A_2)((T0.o_2)composer).k(colorsLocal)).l, composer, 0, 4);
                break;
            }
            case 4: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Kinds 4 and 8 both size the modifier with Spacing.X24. They differ in the theme
                // value (secondary icon versus brand primary) and in the flags (48 versus 432).
                f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X24.size);
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).icon.secondary, composer, 48, 0);
                break;
            }
            case 5: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 6: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Kinds 6, 10 and 11 pass 0L as the fourth argument with a Spacing.X20 modifier.
                // Kinds 10 and 11 are identical, and kind 6 differs from them only in its flags,
                // 384 versus 432.
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X20.size), 0L, composer, 384, 8);
                break;
            }
            case 7: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X12.size);
                // Only kind 7 uses the smaller Spacing.X12 size and StatusContent.textColor
                // instead of a value read from ThemeLocals.
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, modifier, StatusContent.textColor, composer, 3504, 0);
                break;
            }
            case 8: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X24.size);
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).brand.primary, composer, 432, 0);
                break;
            }
            case 9: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, null, ThemeLocals.readNavigator(composer).icon.primary, composer, 48, 4);
                break;
            }
            case 10: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X20.size);
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, modifier, 0L, composer, 432, 8);
                break;
            }
            case 11: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l(f1.o_2.a, Spacing.X20.size);
                M0_2.a(he.e_2.f0(this.value, composer, 0), null, modifier, 0L, composer, 432, 8);
                break;
            }
            case 12: {
                T0.k_2 composer = (T0.k_2)object;
                T0.o_2 composerImpl;
                if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2)composer).B()) {
                    composerImpl.R();
                    break;
                }
                // Example: value 42 becomes "42", which is passed to H3_2.b with a d_2.h modifier
                // and style field i read through Nn.i_2.c.
                f1.r_2 modifier = androidx.compose.foundation.layout.d_2.h(f1.o_2.a, 6, 2);
                String string2 = String.valueOf(this.value);
                T0.A_2 typographyLocal = Nn.i_2.c;
                H3_2.b(string2, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Nn.G_2)((T0.o_2)composer).k(typographyLocal)).i, composer, 48, 0, 65532);
            }
        }
        // Every branch, including the skipped ones, ends here with Unit.INSTANCE. The last case
        // has no break, but it is the final branch.
        return Unit.INSTANCE;
    }
}
