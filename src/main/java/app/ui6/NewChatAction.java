/*
 * No-argument callback run when a chat member is chosen: it logs a MemberSelected analytics event
 * tagged with the user id, updates the view-model state with the screen text, then records the
 * chosen channel. Both $r8$classId branches run these three steps in that order and differ only in
 * the int passed to TextUpdateLambda.
 */
package app.ui6;

import analytics.AnalyticsParam;

import app.navigation.retry.TextUpdateLambda;
import app.solvilia.ChatChannel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class NewChatAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String $screen;
    public final /* synthetic */ ChatChannel $sessionId;
    public final /* synthetic */ String $userId;
    public final /* synthetic */ NewChatViewModel this$0;

    /**
     * The last argument picks the branch: 0 gives the TextUpdateLambda value 8 and any other value
     * gives 9.
     */
    public /* synthetic */ NewChatAction(String str, NewChatViewModel newChatViewModel, ChatChannel chatChannel, String str2, int i) {
        this.$r8$classId = i;
        this.$userId = str;
        this.this$0 = newChatViewModel;
        this.$sessionId = chatChannel;
        this.$screen = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NewChatViewModel newChatViewModel = this.this$0;
        ChatChannel chatChannel = this.$sessionId;
        int i = this.$r8$classId;
        String screen = this.$screen;
        String userId = this.$userId;
        switch (i) {
            case 0:
                // The event map holds one entry, the user id under AnalyticsParam.UserType.
                newChatViewModel.analytics.logEvent(MemberSelected.SELECTED, MapsKt.mapOf(new Pair(AnalyticsParam.UserType, userId)));
                newChatViewModel.updateState(new TextUpdateLambda(screen, 8));
                newChatViewModel.trackChannelSelection(chatChannel);
                return unit;
            default:
                newChatViewModel.analytics.logEvent(MemberSelected.SELECTED, MapsKt.mapOf(new Pair(AnalyticsParam.UserType, userId)));
                newChatViewModel.updateState(new TextUpdateLambda(screen, 9));
                newChatViewModel.trackChannelSelection(chatChannel);
                return unit;
        }
    }
}
