/*
 * Adapts string-taking composables to a two-argument function that receives a composer and a
 * changed value. The constructor stores the string and a variant number. invoke casts the
 * composer, computes the value it passes on from the constant 1 through T0.v_2.K, and calls the
 * composable that the variant picks with the stored tag. Every branch returns Unit, so the
 * function is run only for its rendering.
 */
package app.ui3;

import app.chat.ui8.ChatUiUtils;
import app.chat3.AttachmentUtils;
import app.chat3.PollOptionRow;
import app.permission.ImagineRouteKt;
import app.ui.status.StatusContent;

import buttons.ButtonComposable;

import chat.ui.ChannelNameFormatter;

import content.ContentRenderer;

import conversation.ConversationScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import quotes.QuoteComposables;

import rewards.RewardDaoFactory;

public final class ActionInvoker implements Function2 {
    /**
     * Values 0 to 12 have their own cases; any other value, negatives included, goes to the
     * default branch.
     */
    public final int variant;
    public final String tag;

    public ActionInvoker(String s, int flags, int variant) {
        this.variant = variant;
        // tag is passed unchanged as the first argument of whichever composable the variant
        // selects, and it is not checked for null here.
        this.tag = s;
    }

    // variant selects which composable is rendered with tag
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit result;
        T0.k_2 composer2;
        int i;
        switch (this.variant) {
            case 0:
                // Casting composer to T0.k_2 throws ClassCastException for any other type; every
                // branch performs the same cast.
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                // changed is only cast to Number; in every branch the value handed on is computed
                // from the constant 1, whatever the caller passed.
                i = T0.v_2.K(1);
                ConversationScreens.Header(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 1:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                ButtonComposable.LabelButton(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 2:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                StatusContent.Caption(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 3:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                ChannelNameFormatter.ChannelName(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 4:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                ImagineRouteKt.PromptScreen(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 5:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                QuoteComposables.QuoteText(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 6:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                ChatUiUtils.Caption(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 7:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                // Variants 7 and 10 make the same AttachmentTitle call, so either number produces
                // identical output.
                AttachmentUtils.AttachmentTitle(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 8:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                // Variants 8 and 9 both make this AttachmentSubtitle call and render identically.
                AttachmentUtils.AttachmentSubtitle(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 9:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                AttachmentUtils.AttachmentSubtitle(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 10:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                AttachmentUtils.AttachmentTitle(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 11:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                RewardDaoFactory.RewardText(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 12:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                // Variant 12 is the last explicit case; the next number, 13, already falls through
                // to the default branch.
                PollOptionRow.OptionLabel(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
            // Reached for 13 and for every value outside 0 to 12; for example, variant 20 and
            // variant -1 both render RenderText.
            default:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(1);
                ContentRenderer.RenderText(this.tag, composer2, i);
                result = Unit.INSTANCE;
                break;
        }
        // result is Unit on every path, so callers can ignore the return value.
        return result;
    }
}
