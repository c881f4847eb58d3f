/*
 * Packs many different composable calls into one Function2 type. A constructor captures a kind
 * number and up to three values. invoke receives the Composer and the change flags, casts
 * receiver, argument and extra to the types its kind's branch expects, and calls the matching
 * composable. Every branch returns Unit. The kind fixes the casts, so a kind that does not match
 * the captured values fails with ClassCastException only when invoke runs, not at construction.
 */
package app.favorites;

import action.ActionState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.nav2.CardStyle;
import app.chat.detail.StreamChatDetailViewState;
import app.chat.ui7.ChatError;
import app.chat.ui7.ChatUiKt;
import app.chat.ui8.ChatUiUtils;
import app.chat.util.ChatUtils;
import app.chat3.AttachmentUtils;
import app.chat3.ChannelComposables;
import app.chat3.ReactionComposables;
import app.compose2.DefaultOnLoaded;
import app.gallery.GalleryScreensKt;
import app.gallery.GalleryUiState;
import app.navigation.bottomsheet.NavigationBottomSheetState;
import app.navigation.retry.ResponseStylesViewState;
import app.popup.Tooltip;
import app.profile3.ProfileViewModel;
import app.solvilia.Mate;
import app.swipe.SwipeItemStore;
import app.ui.actions.AttachmentPreviewHandler;
import app.ui6.NewChatConfig;
import app.ui6.NewChatScreenKt;
import app.ui7.ChatRepository;

import chat.ChatListSearchState;
import chat.list.ChatListUiState;
import chat.messageactions.MessageActionConfig;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

import composable.ComposableLambda;

import connectivity2.ConnectivityState;

import content.ContentBlock;

import host.ContentHost;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;
import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity;
import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import media.AttachmentDownloader;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import navigation.NavHostKt;

import profile.language.LanguageViewState;

import quote.QuoteComposables;

import render.ContentRenderer;

import reward.RewardDaoFactory;

import search.SearchFieldContent;

import sheet.SheetHost;

import timestamp.TimestampStyle;

import tooltip.TooltipOverlay;

public final class DelegatingComposable implements Function2 {
    /**
     * Selects the switch branch in invoke. Kinds 0 to 26 each have their own case, and any other
     * value goes to the default ContentBlock branch.
     */
    public final int kind;
    /**
     * Cast per kind, usually to the first parameter of the target composable or to the object
     * whose method is called.
     */
    public final Object receiver;
    /**
     * Cast per kind, usually to the second parameter of the target composable, though kind 25
     * passes it as the first callback.
     */
    public final Object argument;
    /**
     * Cast per kind, usually to the third parameter of the target composable, often an event
     * callback.
     */
    public final Object extra;

    /**
     * General constructor, where the caller supplies the kind and must place the values where that
     * kind's branch reads them.
     */
    public DelegatingComposable(Object receiver, Object argument, Object extra, int ignored, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 7 that stores repository as extra and actionState as argument. This
     * matches the kind 7 branch, which calls SearchResultsContent(searchState, repository,
     * actionState).
     */
    public DelegatingComposable(ChatListSearchState searchState, ChatRepository repository, ActionState actionState, int ignored) {
        this.kind = 7;
        this.receiver = searchState;
        this.extra = repository;
        this.argument = actionState;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        Object receiver = this.receiver;
        Object extra = this.extra;
        Object argument = this.argument;
        int kind = this.kind;
        // The second parameter is cast to Integer and getClass is called on it, so a null throws
        // NullPointerException and a non-Integer throws ClassCastException before any branch runs.
        Composer composer = (Composer) value;
        ((Integer) flags).getClass();
        // Each kind forwards the captured values to one composable.
        switch (kind) {
            // Kind 21 needs a StreamChatDetailViewState receiver, a MessageActionConfig argument
            // and a Function1 extra. updateChangedFlags gets 65 here, not the 1 most branches use,
            // and the result is passed unchanged as the callee's last argument.
            case 21: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                MessageActionConfig config = (MessageActionConfig) argument;
                Function1 onAction = (Function1) extra;
                ReactionComposables.MessageActionsPanel((StreamChatDetailViewState) receiver, config, onAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 22 calls Card on the receiver itself, which must be a CardStyle. The argument
            // is the Function0 click callback and extra is a Boolean.
            case 22: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onClick = (Function0) argument;
                Boolean enabled = (Boolean) extra;
                ((CardStyle) receiver).Card(onClick, enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 23 takes a Modifier2 receiver, a ConnectivityState argument and a Function1
            // extra, in that parameter order.
            case 23: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onEvent = (Function1) extra;
                ConnectivityState state = (ConnectivityState) argument;
                ChatError.ConnectivityBanner((Modifier2) receiver, state, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 24 needs the argument to be the current search text as a String and the extra
            // to be the change callback.
            case 24: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onChange = (Function1) extra;
                String text = (String) argument;
                SearchFieldContent.SearchField((Modifier2) receiver, text, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 25 calls Sheet on a SheetHost receiver with two Function0 callbacks, argument
            // first and extra second. Its flag input is 49.
            case 25: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                Function0 first = (Function0) argument;
                ((SheetHost) receiver).Sheet(first, (Function0) extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 26 takes a Modifier2 receiver, a LanguageViewState argument and a Function1
            // extra.
            case 26: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onEvent = (Function1) extra;
                LanguageViewState languageState = (LanguageViewState) argument;
                NavHostKt.LanguageContent((Modifier2) receiver, languageState, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 20 takes a User receiver and two Function0 callbacks, passed in
            // argument-then-extra order.
            case 20: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 first = (Function0) argument;
                Function0 second = (Function0) extra;
                ReactionComposables.UserActionsRow((User) receiver, first, second, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 1 expects the ModifierCompanion object itself as receiver, not an arbitrary
            // Modifier2 as in kinds 5, 11, 23, 24 and 26. Its argument is a SwipeItemStore.
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                Function1 onEvent = (Function1) extra;
                SwipeItemStore store = (SwipeItemStore) argument;
                FavoritesComposablesKt.ListHeader((ModifierCompanion) receiver, store, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 19 takes a NewChatPurpose receiver, a List argument and a
            // NavigationBottomSheetState extra. It shares flag input 513 with kind 7.
            case 19: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(513);
                List discoverImageUrlList = (List) argument;
                NavigationBottomSheetState sheetState = (NavigationBottomSheetState) extra;
                NewChatScreenKt.NewChatPurposeContent((NewChatPurpose) receiver, discoverImageUrlList, sheetState, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 18 takes a NewChatConfig receiver with the item List as argument and the event
            // callback as extra.
            case 18: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                List items = (List) argument;
                Function1 onEvent = (Function1) extra;
                NewChatScreenKt.NewChatContent((NewChatConfig) receiver, items, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // In kind 17 the modifier is the argument and the Message is the receiver, the reverse
            // of the modifier-first branches. The extra is a TimestampStyle.
            case 17: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ModifierCompanion modifier = (ModifierCompanion) argument;
                TimestampStyle style = (TimestampStyle) extra;
                ChatUiKt.MessageTimestamp((Message) receiver, modifier, style, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 16 takes a Message receiver, a User argument and a Function1 extra.
            case 16: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                User user = (User) argument;
                Function1 onEvent = (Function1) extra;
                RewardDaoFactory.MessageUserContent((Message) receiver, user, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 3 calls m on the MediaGalleryPreviewActivity receiver. The argument must be an
            // ArrayList, since any other List fails the cast, and the extra is an
            // AttachmentPreviewHandler.
            case 3: {
                AttachmentDownloader downloader = MediaGalleryPreviewActivity.g;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ArrayList attachments = (ArrayList) argument;
                AttachmentPreviewHandler previewHandler = (AttachmentPreviewHandler) extra;
                MediaGalleryPreviewActivity activity = (MediaGalleryPreviewActivity) receiver;
                activity.m(attachments, previewHandler, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 14 takes a ProfileViewModel receiver and two Function0 callbacks, argument
            // first.
            case 14: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 first = (Function0) argument;
                Function0 second = (Function0) extra;
                ChatUtils.ChatPopupsScreen((ProfileViewModel) receiver, first, second, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 13 casts inline to Channel, User and Function1 for receiver, argument and
            // extra.
            case 13: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AttachmentUtils.ChannelUserContent((Channel) receiver, (User) argument, (Function1) extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 0 takes a FavoritesViewState receiver, an ActionState argument and a Function1
            // event callback. Its flag input is 65.
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                ActionState actionState = (ActionState) argument;
                FavoritesComposablesKt.ScreenContent((FavoritesViewState) receiver, actionState, (Function1) extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 12 takes a String receiver, a Function0 click callback as argument and a List
            // as extra. Note that the list comes last here, unlike kind 18.
            case 12: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onClick = (Function0) argument;
                List items = (List) extra;
                QuoteComposables.QuoteList((String) receiver, onClick, items, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 11 takes a Modifier2 receiver, a Mate argument and a Function1 extra.
            case 11: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onEvent = (Function1) extra;
                Mate mate = (Mate) argument;
                QuoteComposables.MateContent((Modifier2) receiver, mate, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 10 needs the receiver to be a List, a Tooltip as argument and a Function1
            // extra.
            case 10: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onEvent = (Function1) extra;
                Tooltip tooltip = (Tooltip) argument;
                TooltipOverlay.Tooltips((List) receiver, tooltip, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 9 takes a ChatListUiState receiver, a StreamChatDetailViewState argument and a
            // Function1 extra.
            case 9: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                StreamChatDetailViewState detailState = (StreamChatDetailViewState) argument;
                Function1 onEvent = (Function1) extra;
                ChatUiUtils.DetailContent((ChatListUiState) receiver, detailState, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 6 takes a String receiver, a DefaultOnLoaded argument and a Function1 extra.
            case 6: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DefaultOnLoaded onLoaded = (DefaultOnLoaded) argument;
                Function1 onEvent = (Function1) extra;
                ReactionComposables.LoadedTextContent((String) receiver, onLoaded, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 5 uses flag input 7 and casts the argument inline to ResponseStylesViewState.
            case 5: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                Function1 onEvent = (Function1) extra;
                ChannelComposables.ResponseStylesContent((Modifier2) receiver, (ResponseStylesViewState) argument, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 4 calls j on the MediaPreviewActivity receiver with a String url as argument
            // and a Function0 dismiss callback as extra.
            case 4: {
                int previewKey = MediaPreviewActivity.c;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onDismiss = (Function0) extra;
                String url = (String) argument;
                MediaPreviewActivity activity = (MediaPreviewActivity) receiver;
                activity.j(url, onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 8 takes a ChatRepository receiver, an ActionState argument and a Function1
            // extra. Its flag input is 65.
            case 8: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
                ActionState actionState = (ActionState) argument;
                Function1 onEvent = (Function1) extra;
                QuoteComposables.RepositoryContent((ChatRepository) receiver, actionState, onEvent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 takes a GalleryUiState receiver with two Function0 callbacks, argument first.
            case 2: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onEditClick = (Function0) argument;
                Function0 debugProvider = (Function0) extra;
                GalleryScreensKt.GalleryContent((GalleryUiState) receiver, onEditClick, debugProvider, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // This branch serves the dedicated kind 7 constructor, so repository is read from
            // extra and actionState from argument.
            case 7: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(513);
                ChatRepository repository = (ChatRepository) extra;
                ActionState actionState = (ActionState) argument;
                QuoteComposables.SearchResultsContent((ChatListSearchState) receiver, repository, actionState, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Kind 15 passes two ComposableLambda slots to Content on the ContentHost receiver,
            // with flag input 55.
            case 15: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                ComposableLambda first = (ComposableLambda) argument;
                ComposableLambda second = (ComposableLambda) extra;
                ContentHost contentHost = (ContentHost) receiver;
                contentHost.Content(first, second, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 26 lands here, so the receiver must then be a ContentBlock and
            // both other values Function0, or the casts fail.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 first = (Function0) argument;
                Function0 second = (Function0) extra;
                ContentRenderer.ContentBlockView((ContentBlock) receiver, first, second, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
