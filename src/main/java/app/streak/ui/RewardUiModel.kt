/*
 * Display data for one reward: its text, an optional drawable icon, and whether it was achieved.
 */
package app.streak.ui

import androidx.annotation.DrawableRes

data class RewardUiModel(
    val id: String,
    val title: String,
    val desc: String,
    @DrawableRes
    val icon: Int?,
    val achieved: Boolean,
)
