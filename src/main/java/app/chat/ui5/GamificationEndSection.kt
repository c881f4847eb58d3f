/*
 * State for the header's action button: its icon, loading flag and click callback.
 */
package app.chat.ui5

import co.landero.luzia.R

data class GamificationEndSection(
    val icon: Int = R.drawable.check_circle_double,
    val iconLoading: Boolean,
    val iconClicked: () -> Unit
)
