/*
 * Bundles the inputs for a Material 3 top app bar. The file-wide opt-in is needed because it
 * references experimental Material 3 types.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.navigation7

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior

/**
 * Only colors lacks a default. actions is typed as Any, so any element is accepted.
 */
data class TopNavigationBarModel(
    val title: String? = null,
    val colors: TopAppBarColors,
    val scrollBehavior: TopAppBarScrollBehavior? = null,
    val navigationAction: NavigationAction? = null,
    val actions: List<Any> = emptyList(),
)
