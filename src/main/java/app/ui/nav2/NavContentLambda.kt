/*
 * Bundles three untyped fields with an integer kind and renders them as one of three things: a
 * centered label inside a Row, a bare centered label, or the screen for a landing tab. Content
 * reads payload, config and callbacks through casts that depend on kind, so the constructor
 * arguments must match the chosen kind. For tabs, payload is a shared MutableState holding a
 * pending tab selection. Each tab screen reads it as its visibility flag and then clears it.
 */
package app.ui.nav2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import allchats.AllChatsScreen as ChatsPanel
import app.home2.HomeScreen
import app.home2.HomeScreenNavigation
import app.landing.LandingScreenNavigation as LandingScreenModel
import app.landing.LandingScreenViewModel
import app.tools.ToolsScreen
import app.typography.TypographyResCat
import app.ui.compose2.LandingTab as Tab

/**
 * Shared content lambda: [kind] 0 is the outlined button label, 1 the text button label,
 * anything else the content of a landing tab.
 */
class NavContentLambda(
    val payload: Any?,
    val config: Any?,
    val callbacks: Any?,
    val kind: Int
) {
    /**
     * Builds a kind 0 instance in which text becomes payload, modifier becomes config and style
     * becomes callbacks, matching the casts in the kind 0 branch.
     */
    constructor(text: String, modifier: Modifier, style: TextStyle, enabled: Boolean, contentColor: Long) :
        this(text, modifier, style, 0)

    /**
     * The MutableState cast cannot check its type argument at run time. The other casts throw
     * ClassCastException if the fields do not match kind.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(argument: Any) {
        when (kind) {
            // Kind 0 wraps the label in a Row with 8dp spacing and vertical centering, while kind
            // 1 emits the Text directly.
            0 -> Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = payload as String,
                    modifier = config as Modifier,
                    textAlign = TextAlign.Center,
                    style = callbacks as TextStyle
                )
            }
            1 -> Text(
                text = payload as String,
                modifier = config as Modifier,
                textAlign = TextAlign.Center,
                style = callbacks as TextStyle
            )
            else -> {
                // In this branch argument is the tab to draw, config supplies the navigation
                // callbacks, and payload is the pending selection shared by all tabs.
                val tab = argument as Tab
                val model = config as LandingScreenModel
                val selected = payload as MutableState<Tab?>
                when (tab) {
                    Tab.HOME -> {
                        // This is true only while the pending selection is HOME. Once it is
                        // cleared below, later compositions pass false.
                        val visible = selected.value == Tab.HOME
                        val viewModel = callbacks as LandingScreenViewModel
                        // Both lambdas are remembered per viewModel, so they keep the same
                        // identity across recompositions. onSearchChange forwards its string to
                        // onNavigateToChat, and onRefresh calls onNavigateToTools.
                        val onSearchChange = remember(viewModel) {
                            { destination: String -> viewModel.onNavigateToChat(destination) }
                        }
                        val onRefresh = remember(viewModel) {
                            { viewModel.onNavigateToTools() }
                        }
                        // The first nine callbacks are passed by position, so their order must
                        // follow HomeScreenNavigation's parameter list. The rest are passed by
                        // name.
                        HomeScreen(
                            visible,
                            HomeScreenNavigation(
                                model.onNavigateToSettings,
                                onSearchChange,
                                onRefresh,
                                model.onNavigateToImagine,
                                model.onNavigateToVision,
                                model.onNavigateToDocumentTool,
                                model.onNavigateToMathTool,
                                model.onNavigateToWeb,
                                model.onNavigateToDorreRel,
                                onNavigateToSignup = model.onNavigateToSignup,
                                onNavigateToProfile = model.onNavigateToProfile,
                                onLinkClicked = model.onLinkClicked,
                                onNavigateToProfileWizard = model.onNavigateToProfileWizard,
                                onNavigateToReferral = model.onNavigateToReferral,
                                onNavigateToDynamicTools = model.onNavigateToDynamicTools
                            )
                        )
                        // A pending selection is consumed once the tab has been shown.
                        if (selected.value == Tab.HOME) {
                            selected.value = null
                        }
                    }
                    Tab.CHATS -> {
                        // This follows the same visibility rule as HOME but receives only four
                        // model callbacks.
                        ChatsPanel(
                            selected.value == Tab.CHATS,
                            model.onNavigateToDorreRel,
                            model.onNavigateToSignup,
                            model.onNavigateToProfileWizard,
                            model.onNavigateToReferral
                        )
                        // The selection is cleared only when this tab was the pending one, so a
                        // selection meant for another tab survives until that tab composes.
                        if (selected.value == Tab.CHATS) {
                            selected.value = null
                        }
                    }
                    Tab.TOOLS -> {
                        ToolsScreen(
                            selected.value == Tab.TOOLS,
                            model.onNavigateToImagine,
                            model.onNavigateToVision,
                            model.onNavigateToDocumentTool,
                            model.onNavigateToMathTool,
                            model.onNavigateToWeb,
                            model.onNavigateToDorreRel,
                            model.onNavigateToSignup,
                            model.onNavigateToDynamicTools
                        )
                        if (selected.value == Tab.TOOLS) {
                            selected.value = null
                        }
                    }
                    else -> TypographyResCat()
                }
            }
        }
    }
}
