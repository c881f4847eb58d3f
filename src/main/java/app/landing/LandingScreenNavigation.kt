/*
 * Bundles the landing screen's navigation callbacks into one value. Most take no argument, several
 * take a string, and the dynamic tools callback takes a conversation key and a tool id.
 */
package app.landing

data class LandingScreenNavigation(
    val onNavigateToSettings: () -> Unit,
    val onNavigateToImagine: (String) -> Unit,
    val onNavigateToVision: () -> Unit,
    val onNavigateToDocumentTool: () -> Unit,
    val onNavigateToMathTool: () -> Unit,
    val onNavigateToWeb: (String) -> Unit,
    val onNavigateToDorreRel: () -> Unit,
    val onNavigateToSignup: () -> Unit,
    val onNavigateToProfile: () -> Unit,
    val onLinkClicked: (String) -> Unit,
    val onNavigateToProfileWizard: () -> Unit,
    val onNavigateToReferral: () -> Unit,
    val onNavigateToDynamicTools: (conversationKey: String, toolId: String) -> Unit
)
