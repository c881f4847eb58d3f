/*
 * Packs many small actions into one no-argument callback type: the variant number chosen at
 * construction picks the action, and three untyped slots hold the objects that action casts and
 * uses. Some variants forward UI events to view models, some log analytics or open links, and
 * others call static helpers and return their results. Each slot's type depends on the variant, so
 * a mismatched constructor call only fails with a ClassCastException when invoke runs. Variants
 * that return Unit produce no result; the helper-backed ones pass back what the helper returns.
 */
package app.home2;

import analytics.AnalyticsKt;
import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import analytics.ChatActionType;
import app.changegroupname.ChangeGroupNameViewModel;
import app.changegroupname.OnCreateAction;
import app.message.actions.DelayedInvokeSuspend;
import app.personality.ToolEntity;
import app.screen.session.CreateChatEvent;
import app.screen.session.ScreenViewModel;
import app.session.ui.TappedOnTool;
import app.session.ui.ToolsUiState;
import app.ui6.CreateNewChat;
import app.ui6.NewChatViewModel;
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;
import com.braze.Braze;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.enums.GeofenceTransitionType;
import com.braze.events.IValueCallback;
import groupimage.GroupImageViewModel;
import groupimage.OnCreate;
import io.getstream.chat.android.client.notifications.ChatPushDelegate;
import io.getstream.chat.android.models.LinkPreview;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActionRunner implements Function0 {
    public final int $$delegatingConstructors;
    /**
     * What each slot holds depends on the variant: variant 0 reads this one as the
     * AnalyticsRouter, and variant 6 reads it as the String given to CreateChatEvent.
     */
    public final Object $second;
    public final Object $first;
    public final Object $third;

    /**
     * The first three arguments fill $first, $second and $third in that order, and the trailing
     * int picks the variant.
     */
    public ActionRunner(Object obj, Object obj2, Object obj3, int i) {
        this.$$delegatingConstructors = i;
        this.$first = obj;
        this.$second = obj2;
        this.$third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingConstructors) {
            // Variant 0 logs a carousel interaction for the tool, then hands a TappedOnTool event
            // tagged "home" to the tools state's onAction callback.
            case 0: {
                Pair[] pairs = new Pair[2];
                AnalyticsParam toolParam = AnalyticsParam.Tool;
                ToolEntity tool = (ToolEntity) this.$first;
                String toolId = tool.id;
                pairs[0] = new Pair<>(toolParam, toolId);
                AnalyticsParam carouselParam = AnalyticsParam.CarouselType;
                pairs[1] = new Pair<>(carouselParam, "tools");
                // The map has exactly two entries: the tool's id under Tool and the literal
                // "tools" under CarouselType.
                Map params = kotlin.collections.Y_2.g(pairs);
                ChatActionType actionType = ChatActionType.CarouselInteract;
                AnalyticsKt.logEvent((AnalyticsRouter) this.$second, actionType, params, 4);
                ((ToolsUiState) this.$third).onAction.invoke(new TappedOnTool(tool, "home"));
                return Unit.INSTANCE;
            }
            case 1: {
                // Variant 1 wraps the second and third slots in a DelayedInvokeSuspend and passes
                // it, with the first slot's Es.E_2 object, to Es.H_2.x.
                DelayedInvokeSuspend job = new DelayedInvokeSuspend((Q0.C2_2) this.$second, (Function1) this.$third, null);
                Es.H_2.x((Es.E_2) this.$first, null, null, job, 3);
                return Unit.INSTANCE;
            }
            // Variants 2 and 3 call static Braze helpers and return their results, and the
            // argument order they pass differs from the slot order.
            case 2: {
                Braze braze = (Braze) this.$third;
                return Braze.A0((String) this.$first, (GeofenceTransitionType) this.$second, braze);
            }
            case 3: {
                Braze braze = (Braze) this.$second;
                IValueCallback callback = (IValueCallback) this.$third;
                return Braze.I0((List) this.$first, braze, callback);
            }
            // Variant 4 passes both maps and the delegate to ChatPushDelegate.a and returns what
            // that call returns.
            case 4: {
                ChatPushDelegate delegate = (ChatPushDelegate) this.$third;
                return ChatPushDelegate.a((Map) this.$first, (Map) this.$second, delegate);
            }
            // The second slot must be a HashMap, because it is cast to HashMap before it is
            // widened to Map.
            case 5: {
                JSONObject json = (JSONObject) this.$third;
                return com.braze.communication.e_2.a((com.braze.requests.util.c_2) this.$first, (Map) (HashMap) this.$second, json);
            }
            // Variants 6, 7, 9 and 11 each build one event from the second and third slots and
            // send it to the view model in the first slot.
            case 6: {
                CreateChatEvent event = new CreateChatEvent((String) this.$second, (List) this.$third);
                ((ScreenViewModel) this.$first).onEvent(event);
                return Unit.INSTANCE;
            }
            case 7: {
                OnCreate event = new OnCreate((String) this.$second, (String) this.$third);
                ((GroupImageViewModel) this.$first).onAction(event);
                return Unit.INSTANCE;
            }
            case 8: {
                Object value = this.$third;
                // Variant 8 returns what CachedConfigurationProvider.c gives for the first slot's
                // object, the second slot's String and the raw third value.
                return CachedConfigurationProvider.c((com.braze.configuration.d_2) this.$first, (String) this.$second, value);
            }
            case 9: {
                OnCreateAction action = new OnCreateAction((String) this.$second, (String) this.$third);
                ((ChangeGroupNameViewModel) this.$first).onAction(action);
                return Unit.INSTANCE;
            }
            // Variant 10 opens the preview's link through a VIEW intent, using the title link
            // first and falling back to getOgUrl() when the title link is null.
            case 10: {
                LinkPreview linkPreview = (LinkPreview) this.$first;
                Context context = (Context) this.$second;
                String errorMessage = (String) this.$third;
                try {
                    String titleLink = linkPreview.getAttachment().getTitleLink();
                    if (titleLink == null) {
                        titleLink = linkPreview.getAttachment().getOgUrl();
                    }
                    // If both links are null, an IllegalStateException is thrown; only
                    // ActivityNotFoundException is caught below, so this exception leaves invoke.
                    if (titleLink == null) {
                        throw new IllegalStateException("Missing preview URL.");
                    }
                    // The URI is parsed from the result of F.d_2.m, not from the raw link.
                    String url = F.d_2.m(titleLink);
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    boolean loggingInitialized = Fp.f_2.a;
                    Fp.d_2 validator = Fp.f_2.c;
                    Fp.e_2 priority = Fp.e_2.ERROR;
                    if (validator.h(priority, "ComposerLinkPreview")) {
                        Fp.f_2.b.a(priority, "ComposerLinkPreview", "[onLinkPreviewClick] failed: " + e, e);
                    }
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, errorMessage, 1).show();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                CreateNewChat event = new CreateNewChat((NewChatPurpose) this.$second, (List) this.$third);
                ((NewChatViewModel) this.$first).onAction(event);
                return Unit.INSTANCE;
            }
            // Variant 12 runs the first callback, then passes the third slot's String to the
            // second callback, always in that order.
            case 12: {
                ((Function0) this.$first).invoke();
                ((Function1) this.$second).invoke((String) this.$third);
                return Unit.INSTANCE;
            }
            // Every variant number not handled above, 13 included, ends up here: both callbacks
            // run in order, then a string resource is shown as a short (0) toast.
            default: {
                ((Function0) this.$first).invoke();
                ((Function0) this.$second).invoke();
                Context context = (Context) this.$third;
                Toast.makeText(context, context.getString(2132017392), 0).show();
                return Unit.INSTANCE;
            }
        }
    }
}
