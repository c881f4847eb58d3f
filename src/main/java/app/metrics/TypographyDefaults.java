/*
 * Builds the default typography from one shared font family. The static initializer creates five
 * font entries and wraps them into defaults before any method runs. createDefaults then builds
 * three sets of four text styles, all using that family, and assembles them into an AppTypography.
 * Each call to createDefaults creates new style objects; only the font family is shared.
 */
package app.metrics;

import ads.topics.ConsentParams;

import text.TextStyle;

import fonts.ActionEvent2;
import fonts.RetryAction;
import fonts.ToggleEvent;

import results.ResultKt;

import units.ChannelConfig;

import kotlin.collections.x_2;

public abstract class TypographyDefaults {
    /**
     * Built once in the static block and shared by every TextStyle created in createDefaults.
     */
    public static final ToggleEvent defaults;

    static {
        // Five entries, each pairing a font resource id with an ActionEvent2 value and a third
        // number, which is 12 for every entry except entry 1, where it is 8.
        RetryAction[] fontArray = new RetryAction[5];
        ActionEvent2 secondary = ActionEvent2.secondary;
        fontArray[0] = ResultKt.createFont(2131296259, secondary, 12);
        fontArray[1] = ResultKt.createFont(2131296257, secondary, 8);
        fontArray[2] = ResultKt.createFont(2131296258, ActionEvent2.tertiary, 12);
        fontArray[3] = ResultKt.createFont(2131296260, ActionEvent2.primary, 12);
        fontArray[4] = ResultKt.createFont(2131296256, ActionEvent2.quaternary, 12);

        // The array is passed through x_2.c before being wrapped in a ToggleEvent.
        defaults = new ToggleEvent(
                x_2.c(fontArray));
    }

    public static final AppTypography createDefaults() {
        // Headline styles use ActionEvent2.primary with sizes 32, 28, 22 and 20 sp and line
        // heights 38, 34, 26 and 24 sp. The first style therefore has a line height 6 sp taller
        // than its font size.
        TypographySet headline = new TypographySet(
                new TextStyle(
                        0L,
                        ChannelConfig.sp(32),
                        ActionEvent2.primary,
                        null,
                        defaults,
                        0L, 0, 0,
                        ChannelConfig.sp(38),
                        null,
                        16646105
                ),
                new TextStyle(
                        0L,
                        ChannelConfig.sp(28), ActionEvent2.primary, null, defaults,
                        0L, 0, 0, ChannelConfig.sp(34), null, 16646105
                ),
                new TextStyle(
                        0L,
                        ChannelConfig.sp(22), ActionEvent2.primary, null, defaults,
                        0L, 0, 0, ChannelConfig.sp(26), null, 16646105
                ),

                new TextStyle(
                        0L,
                        ChannelConfig.sp(20), ActionEvent2.primary, null,
                        defaults, 0L, 0, 0, ChannelConfig.sp(24), null, 16646105
                ),
                0
        );

        // Body styles use ActionEvent2.secondary at 16, 14, 12 and 10 sp with line heights 22, 19,
        // 16 and 14 sp. Every style in the three sets shares the same zero and null arguments and
        // the fixed integer 16646105.
        TypographySet body = new TypographySet(
                new TextStyle(
                        0L,
                        ChannelConfig.sp(16),
                        ActionEvent2.secondary,
                        null,
                        defaults,
                        0L, 0, 0,
                        ChannelConfig.sp(22),
                        null,
                        16646105
                ),
                new TextStyle(
                        0L, ChannelConfig.sp(14), ActionEvent2.secondary, null, defaults,
                        0L, 0, 0, ChannelConfig.sp(19), null, 16646105
                ),

                new TextStyle(
                        0L,
                        ChannelConfig.sp(12),
                        ActionEvent2.secondary, null, defaults,
                        0L, 0, 0, ChannelConfig.sp(16), null, 16646105
                ),
                new TextStyle(
                        0L,
                        ChannelConfig.sp(10),
                        ActionEvent2.secondary,
                        null, defaults, 0L, 0, 0,
                        ChannelConfig.sp(14), null, 16646105
                ),
                1

        );
        // smallSet repeats body's sizes and line heights but uses ActionEvent2.primary, so the two
        // sets differ only in that value and in the trailing index, 2 versus 1.
        TypographySet smallSet = new TypographySet(
                new TextStyle(
                        0L,
                        ChannelConfig.sp(16),
                        ActionEvent2.primary,
                        null, defaults, 0L,
                        0, 0, ChannelConfig.sp(22), null, 16646105
                ),
                new TextStyle(
                        0L,
                        ChannelConfig.sp(14),
                        ActionEvent2.primary,
                        null,
                        defaults,
                        0L, 0, 0,
                        ChannelConfig.sp(19),
                        null,
                        16646105
                ),
                new TextStyle(
                        0L,
                        ChannelConfig.sp(12),
                        ActionEvent2.primary, null, defaults, 0L, 0,
                        0, ChannelConfig.sp(16), null, 16646105
                ),

                new TextStyle(
                        0L,
                        ChannelConfig.sp(10),
                        ActionEvent2.primary, null, defaults,
                        0L, 0, 0, ChannelConfig.sp(14),
                        null,
                        16646105),

                2);

        // headline is passed in alone, while body and smallSet are paired in a ConsentParams, in
        // that order.
        return new AppTypography(headline, new ConsentParams(body, smallSet));
    }
}
