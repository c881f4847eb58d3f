/*
 * Each constant holds a string resource id, and the screen shows an error by resolving its
 * messageRes.
 */
package app.screen.session

import androidx.annotation.StringRes
import co.landero.luzia.R

/**
 * Errors of the add friends screen, each with the text shown for it.
 */
enum class DayKey(@StringRes val messageRes: Int) {
    SCHOOLMATES_NOT_LOADED(R.string.add_friends_schoolmates_not_loaded),
    ADD_MEMBER_FAILED(R.string.add_friends_add_member_failed),
}
