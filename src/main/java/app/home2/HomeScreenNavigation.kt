package app.home2

/**
 * A data class, so two instances holding the same lambdas compare equal, which keeps
 * remember(navigation) keys stable across recompositions.
 */
data class HomeScreenNavigation(
    val onNavigateToSettings: () -> Unit,
    val onNavigateToChat: (String) -> Unit,
    val onNavigateToTools: () -> Unit,
    val onNavigateToImagine: (String) -> Unit,
    val onNavigateToVision: () -> Unit,
    val onNavigateToDocumentTool: () -> Unit,
    val onNavigateToMathTool: () -> Unit,
    val onNavigateToWeb: (String) -> Unit,
    val onNavigateToDorreRel: () -> Unit,
    val onNavigateToDorreRelV2: () -> Unit = {},
    val onNavigateToSignup: () -> Unit,
    val onNavigateToProfile: () -> Unit,
    val onLinkClicked: (String) -> Unit,
    val onNavigateToProfileWizard: () -> Unit,
    val onNavigateToReferral: () -> Unit,
    /**
     * Navigate to a specific dynamic tool entity detail screen.
     * The second parameter identifies the source of navigation, e.g. "home".
     */
    val onNavigateToDynamicTools: (String, String) -> Unit
)
