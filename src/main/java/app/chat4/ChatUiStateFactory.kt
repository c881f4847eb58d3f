/*
 * Builds a reducer that copies a chat detail state using values captured at construction, plus two
 * read live from the view model on each call. The search status is flattened into a
 * SearchViewState: only SearchResults supplies results, Search and SearchResults supply a query,
 * and Search, SearchLoading or SearchResults mark search active.
 */
package app.chat4

import app.network.AppSettings
import app.search.Search
import app.search.SearchLoading
import app.search.SearchResults
import app.search.SearchStatus
import app.search.SearchViewState
import personality.PersonalityModel

/**
 * Copies the given [ChatDetailViewState] with the values passed to this factory.
 */
class ChatUiStateFactory(
    private val settings: AppSettings,
    private val items: List<Any?>,
    private val viewModel: ChatDetailViewModel,
    private val readyState: Boolean?,
    private val forceRefresh: Boolean,
    private val sortOrder: FeatureViewState,// webSearch
    private val query: String?,
    private val searchStatus: SearchStatus,
    private val isExpanded: Boolean,
    private val personalityModel: PersonalityModel,
    private val limit: Int?,
    private val showHeader: Boolean
) : (ChatDetailViewState) -> ChatDetailViewState {

    /**
     * Fields not listed keep their incoming values, and each call creates a new
     * ViewActionDispatcher. Red dot example: readyState null and forceRefresh false gives !false
     * || false = true, while readyState true gives false. Since && binds tighter than ||, response
     * styles are enabled when the view model's current state already enables them, or when styles
     * are non-empty and the id equals the fixed literal.
     */
    override fun invoke(state: ChatDetailViewState): ChatDetailViewState =
        state.copy(
            isSendEnabled = isExpanded.not(),
            isCameraEnabled = settings.enabled,
            isTextToSpeechEnabled = showHeader,
            draft = query ?: "",
            actionsEnabled = settings.enabled,
            actionSink = ViewActionDispatcher(viewModel),
            isLannoTor = viewModel.isLannoTorState.value,
            personalityModel = personalityModel,
            maxPromptLength = limit,
            webSearch = sortOrder,
            items = items,
            searchState = SearchViewState(
                results = (searchStatus as? SearchResults)?.results,
                query = when (searchStatus) {
                    is Search -> searchStatus.query
                    is SearchResults -> searchStatus.query
                    else -> ""
                },
                isActive = searchStatus is Search || searchStatus is SearchLoading || searchStatus is SearchResults
            ),
            showRedDotInPersonalityProfile = !(readyState ?: false) || forceRefresh,
            isResponseStylesEnabled = viewModel.uiState.value.isResponseStylesEnabled || personalityModel.responseStyles.isNotEmpty() && personalityModel.personalityId == "LuzIA",
            shouldAnimateResponseStyles = forceRefresh
        )
}
