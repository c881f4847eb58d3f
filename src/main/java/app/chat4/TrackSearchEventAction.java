/*
 * Suspend block that handles each SearchEvent passed in by the view model. For a SearchResults
 * event with a non-empty query, it tracks SearchQuerySubmitted with the current personality, the
 * query length and the match count. For a Search event, it launches a SearchMessagesCoroutine with
 * that query. create stores the event in a new instance, and invoke runs it at once without
 * suspending.
 */
package app.chat4;

import java.util.Map;

import analytics.AnalyticsParam;
import app.chat.events.SearchQuerySubmitted;
import app.search.Search;
import app.search.SearchEvent;
import app.search.SearchResults;
import continuation.Continuation2;
import coroutines.Builders;
import intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.ResultKt;
import state.MutableStateFlow;
import coroutine.internal.SuspendLambda;

public final class TrackSearchEventAction extends SuspendLambda implements Function2 {
    public Object event;
    public final ChatViewModel viewModel;

    public TrackSearchEventAction(ChatViewModel chatViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        TrackSearchEventAction trackSearchEventAction = new TrackSearchEventAction(this.viewModel, continuation);
        trackSearchEventAction.event = obj;
        return trackSearchEventAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((TrackSearchEventAction) create((SearchEvent) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map params;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchEvent searchEvent = (SearchEvent) this.event;
        ChatViewModel chatViewModel = this.viewModel;
        // An empty query is skipped, so only queries of at least one character produce an
        // analytics event.
        if ((searchEvent instanceof SearchResults) && ((SearchResults) searchEvent).query.length() > 0) {
            SearchQuerySubmitted searchQuerySubmitted = SearchQuerySubmitted.searchQuerySubmitted;
            AnalyticsParam personalityParam = AnalyticsParam.Personality;
            // The personality is the flow's current value at tracking time; the flow is cast to
            // MutableStateFlow to read it.
            Object personality = ((MutableStateFlow) chatViewModel.personalityIdState.flow).getValue();
            AnalyticsParam queryLengthParam = AnalyticsParam.SearchQueryLength;
            SearchResults searchResults = (SearchResults) searchEvent;
            Integer queryLength = new Integer(searchResults.query.length());
            AnalyticsParam queryMatchesParam = AnalyticsParam.SearchQueryMatches;
            // Matches is the size of the results list, so a query with no hits reports 0.
            Integer queryMatches = new Integer(searchResults.results.size());
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair(personalityParam, personality);
            pairs[1] = new Pair(queryLengthParam, queryLength);
            pairs[2] = new Pair(queryMatchesParam, queryMatches);
            // The three pairs are passed in this order to Y_2.g, and its result is what track
            // receives as params.
            params = kotlin.collections.Y_2.g(pairs);
            chatViewModel.analytics.track(searchQuerySubmitted, params);
        }
        if (searchEvent instanceof Search) {
            // This check is separate from the tracking branch, not an else; the job from launch is
            // not awaited, and the block returns Unit right after the call.
            Builders.launch(androidx.lifecycle.e0_2.h(chatViewModel), null, null, new SearchMessagesCoroutine(chatViewModel, ((Search) searchEvent).query), 3);
        }
        return Unit.INSTANCE;
    }
}
