package app.tools

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.PopupNotifyEvent
import analytics.Screen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.ToolsListMapper
import app.chat.tools.ToolClicked
import app.personality.ToolDao
import app.personality.ToolEntity
import app.session.ui.AddComponentEvent
import app.session.ui.ShowUpcomingPopup
import app.session.ui.ShowUpdatePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * View model of the landing's Tools tab ([ToolsScreen]): the tools table in its order (the tools
 * screen of the tree, app.session.ui.ToolsViewModel, is another version and does not build), and the
 * tab's analytics: the screen when it is opened from the bottom bar, each tool tap.
 */
class ToolsTabViewModel(
    toolDao: ToolDao,
    private val analytics: AnalyticsRouter,
    toolsListMapper: ToolsListMapper,
) : ViewModel() {
    val tools: StateFlow<List<ToolEntity>> =
        toolDao.getTools().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // As the tree's ToolsViewModel when the tab is created: the server's list (GET tools) replaces the stored one;
        // ToolsListMapper answers a failure with an empty list, which leaves the stored tools as they are.
        viewModelScope.launch(Dispatchers.IO) { toolsListMapper().takeIf { it.isNotEmpty() }?.let(toolDao::replaceTools) }
    }

    fun onShownFromBottomBar() {
        analytics.trackScreen(ToolsTabScreen, mapOf(AnalyticsParam.ComesFromBottomBar to true))
    }

    /** The popup open over the tab (the tools screen's ShowUpcomingPopup / ShowUpdatePopup), null when none. */
    val popup = MutableStateFlow<AddComponentEvent?>(null)

    /** A tool this version cannot open (the tools screen's TappedOnTool): coming soon if announced, else an update is needed. */
    fun onToolUnavailable(tool: ToolEntity) {
        // As the tree's ToolsViewModel.onToolSelected: the presentation is reported, except for image recognition.
        if (tool.id != "image_recognition") analytics.trackScreenView(PopupNotifyEvent.ToolPresentation, mapOf(AnalyticsParam.Tool to tool.id))
        popup.value = if (tool.upcoming != null) ShowUpcomingPopup(tool) else ShowUpdatePopup(tool)
    }

    fun onToolTapped(tool: ToolEntity) {
        analytics.logAction(ToolClicked.DEFAULT, mapOf(AnalyticsParam.Tool to tool.id, AnalyticsParam.Origin to "tools"))
    }
}

/** The Tools tab, as analytics names it. */
data object ToolsTabScreen : Screen("tools", emptyMap())
