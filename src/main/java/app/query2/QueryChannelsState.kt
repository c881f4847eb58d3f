/*
 * Keeps the state of one channel query as StateFlows started eagerly in the given scope, so they
 * collect from construction on. The channel map, keyed by string, is paired with the latest users
 * and passed through ChannelsFlowLambda, and that result is combined with the loading flag into
 * the sorted view. The current query is copied with the page number to form usersFlow. Paging,
 * loading and has-more flags are mutable flows that other code in the module sets.
 */
package app.query2

import app.stream.compose.DataStoreUploader
import app.ui.ChannelsFlowLambda
import app.ui.compose5.FileUtils
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySorter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import request.FilterSort
import spec.FilterSortState
import ui.channels.ChannelsConfig

class QueryChannelsState(
    val filter: FilterObject,
    val sort: QuerySorter<Channel>,
    scope: CoroutineScope,
    latestUsers: StateFlow<Map<String, User>>,
) {

    internal var channelsWatcher: DataStoreUploader? = null

    private val filterSortState = FilterSortState(filter, sort)

    private val queryStateFlow = MutableStateFlow<FilterSort?>(null)
    /**
     * Created non-null here, so the !! below holds, while channels and setChannels reach it
     * through safe calls.
     */
    private var channelsMapFlow: MutableStateFlow<Map<String, Channel>?>? = MutableStateFlow(null)
    internal val channelsMapStateFlow: StateFlow<Map<String, Channel>?> = channelsMapFlow!!
    private val hasMoreFlow = MutableStateFlow(false)
    private val loadingFlow = MutableStateFlow(false)
    private val loadingMoreFlow = MutableStateFlow(false)
    private val loadingChannelsFlow = MutableStateFlow(false)
    private val pageNumberFlow = MutableStateFlow(0)

    /**
     * Lazy, so it reads the page number once at first use and keeps that value afterwards.
     */
    private val pageNumber by lazy { pageNumberFlow.value }

    val channelsStateFlow = ChannelsFlowLambda(
        7,
        combine(channelsMapStateFlow, latestUsers) { x, y -> x to y },
        this,
    ).stateIn(scope, SharingStarted.Eagerly, null)

    val sortedChannelsFlow = combine(loadingFlow, channelsStateFlow, DayKey4(3, null, 0))
        .stateIn(scope, SharingStarted.Eagerly, ChannelsConfig.INITIAL)

    /**
     * Stays null until a query is set, and each page change then emits a copy carrying that page.
     */
    val usersFlow = combine(queryStateFlow, pageNumberFlow) { query: FilterSort?, page: Int ->
        query?.copy(pageNumber = page)
    }.stateIn(scope, SharingStarted.Eagerly, null)

    internal val hasMoreStateFlow = hasMoreFlow

    internal val loadingStateFlow = loadingFlow

    internal val loadingMoreStateFlow = loadingMoreFlow

    internal val loadingChannelsStateFlow = loadingChannelsFlow

    internal val pageNumberStateFlow = pageNumberFlow

    init {
        FileUtils.tag(this, "Chat:QueryChannelsState")
    }

    val channels
        get() = channelsMapFlow?.value

    fun setChannels(channelsMap: Map<String, Channel>) {
        channelsMapFlow?.value = channelsMap
    }
}
