/*
 * Holds four shared two-argument functions, picked by kind, that each take a composer and an int
 * flag value. Kinds 0 and 1 emit content (a drawable icon tinted with the theme's primary color,
 * and a content card) and return Unit. Kinds 2 and 3 emit nothing and return a value instead: a
 * text style derived from the theme's body style, and a q_2 built from the theme's secondary
 * color.
 */
package app.preview;

import app.metrics.LongQuint;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;

import P1.Y_2;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import app.ui.content2.ContentCardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m1.q_2;

public final class PreviewContentLambda implements Function2 {

    public static final PreviewContentLambda icon = new PreviewContentLambda(0);

    public static final PreviewContentLambda content = new PreviewContentLambda(1);

    public static final PreviewContentLambda textStyle = new PreviewContentLambda(2);

    public static final PreviewContentLambda color = new PreviewContentLambda(3);

    public final int kind;

    public PreviewContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                k_2 composer = (k_2) obj;
                o_2 composerImpl;
                // When the low two bits of the flags equal 2 and composerImpl.B() returns true, R
                // is called and nothing is drawn. For example, flags 6 (binary 110) pass the first
                // test, while flags 3 do not.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (o_2) composer).B()) {
                    composerImpl.R();
                } else {
                    // R.drawable.ic_back
                    M0_2.a(he.e_2.f0(2131231048, composer, 0), null, null, ThemeLocals.current(composer).colors.primary, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                k_2 composer = (k_2) obj;
                o_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (o_2) composer).B()) {
                    composerImpl.R();
                } else {
                    ContentCardComposables.ContentCard(null, composer, 432);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                k_2 composer = (k_2) obj;
                ((Number) obj2).intValue();
                o_2 composerImpl = (o_2) composer;
                // The style is built between X with its fixed key and p(false), and it is returned
                // only after p.
                composerImpl.X(-947264967);
                Y_2 style = Y_2.a(((TypographySet) ThemeLocals.localTypography.b.b).body, 0L, 0L, null, null, null, 0L, 0L, null, null, 16744447);
                composerImpl.p(false);
                return style;
            }
            // Every kind other than 0, 1 and 2 lands here, so kind 3 returns the color.
            default: {
                k_2 composer = (k_2) obj;
                ((Number) obj2).intValue();
                o_2 composerImpl = (o_2) composer;
                composerImpl.X(110177562);
                LongQuint colors = ThemeLocals.current(composerImpl).colors;
                composerImpl.p(false);
                // Returns the secondary color wrapped in a q_2 rather than as the raw value taken
                // from the colors set.
                return new q_2(colors.secondary);
            }
        }
    }
}
