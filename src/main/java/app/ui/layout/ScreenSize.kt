package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** Screens lower than this (in dp) get the compact layouts. */
const val COMPACT_SCREEN_HEIGHT_DP = 700

/** Whether the window is short (height below [COMPACT_SCREEN_HEIGHT_DP] dp). */
@Composable
@ReadOnlyComposable
fun isCompactScreen(): Boolean = LocalConfiguration.current.screenHeightDp < COMPACT_SCREEN_HEIGHT_DP
