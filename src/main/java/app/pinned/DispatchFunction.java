/*
 * A single Function2 that stands in for many composable calls. The kind fixed at construction
 * picks which screen or component function receives the captured r_2 value and the composer. Each
 * branch takes a flags value from v_2.K, forwards it and returns Unit. The second invoke argument
 * is unboxed and discarded, so the flags a caller passes are replaced by the constant given to K.
 */
package app.pinned;

import app.flow.FlowDebouncer;

import T0.k_2;
import T0.v_2;

import app.chat.ui7.ChatUiKt;
import app.chat3.MediaUtils;
import app.chat3.PollOptionRow;
import app.compose.screens.ScreenComposablesKt;
import app.compose.screens.WizardScreens;
import app.favorites.FavoritesComposablesKt;
import app.viewfinder.ListComposables;

import chat.ui.ChannelScreens;

import f1.r_2;

import app.quotes.QuoteComposables;

import app.tracking.AnalyticsKt;

import app.textinput.TextInputUtils;

import app.conversations.ConversationScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    public final r_2 owner;
    /**
     * Selects the branch in invoke. Kinds 0 through 17 map to fixed targets, and any other value,
     * negatives included, falls to the default.
     */
    public final int kind;

    public DispatchFunction(r_2 modifier, int i, int i2) {
        this.kind = i2;
        this.owner = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        k_2 composer = (k_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0: {
                // Most branches pass K(1). Cases 11 and 13 pass K(7), so SectionHeader and
                // WizardStep receive a different flags value from the rest.
                int changed = v_2.K(1);
                ChannelScreens.ChannelScreen(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = v_2.K(1);
                FlowDebouncer.DebouncedContent(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = v_2.K(1);
                // Kinds 1 and 2 both go to FlowDebouncer, content and placeholder, with the same
                // flags.
                FlowDebouncer.DebouncedPlaceholder(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = v_2.K(1);
                AnalyticsKt.AnalyticsSection(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = v_2.K(1);
                ConversationScreens.ConversationScreen(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = v_2.K(1);
                ChatUiKt.ErrorState(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                int changed = v_2.K(1);
                PollOptionRow.OptionRow(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                int changed = v_2.K(1);
                // Kinds 7, 16 and 17 all route to ListComposables: header, item and footer.
                ListComposables.ListHeader(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                int changed = v_2.K(1);
                FavoritesComposablesKt.EmptyStateContent(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                int changed = v_2.K(1);
                TextInputUtils.TextInputField(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                int changed = v_2.K(1);
                // Kinds 9 and 10 share TextInputUtils, first the field and then the label.
                TextInputUtils.TextInputLabel(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                int changed = v_2.K(7);
                ChatUiKt.SectionHeader(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                int changed = v_2.K(1);
                ScreenComposablesKt.SubtitleText(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 13: {
                int changed = v_2.K(7);
                // Kind 13 and the default both call WizardScreens, kind 13 with K(7) and the
                // default with K(1).
                WizardScreens.WizardStep(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 14: {
                int changed = v_2.K(1);
                MediaUtils.MediaPreview(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 15: {
                int changed = v_2.K(1);
                QuoteComposables.QuoteBlock(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 16: {
                int changed = v_2.K(1);
                ListComposables.ListItem(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            case 17: {
                int changed = v_2.K(1);
                ListComposables.ListFooter(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 18 and above or for any negative kind; kind 25, for example,
            // renders WizardSummary.
            default: {
                int changed = v_2.K(1);
                WizardScreens.WizardSummary(this.owner, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
