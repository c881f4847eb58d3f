/*
 * Applies one transformation to a value, chosen once by the caseId given at construction, so each
 * instance acts as a fixed single-argument function. Every case casts its argument to the type it
 * expects and throws ClassCastException on any other type. Cases 0 to 7 change the page and
 * loading flags of LannoTorViewState. Later cases set loading flags on other view states, halve
 * integers, read an answer id, or return a fixed result.
 */
package app.sylebex

import androidx.datastore.core.CorruptionException
import app.altetix.LannoTorEditViewState
import app.solvilia.ChatChannel
import app.tasks.CorruptionResult
import co.landero.luzia.foundation.networking.model.EmptyResponse
import io.getstream.chat.android.models.Answer
import profile.language.LanguageViewState
import valbenex.ValbeNexViewState

internal class StateTransform(private val caseId: Int) : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        return when (caseId) {
            // Steps back one; nothing here stops currentPage going below zero.
            0 -> {
                val state = value as LannoTorViewState
                state.copy(currentPage = state.currentPage - 1)
            }

            // Cases 1 and 7 both move forward one page; for example, page 2 becomes 3.
            1 -> {
                val state = value as LannoTorViewState
                return state.copy(currentPage = state.currentPage + 1)
            }

            2 -> {
                return (value as LannoTorViewState).copy(isLoadingFinalStep = true)
            }

            3 -> {
                return (value as LannoTorViewState).copy(isLoadingFinalStep = false)
            }

            4 -> {
                return (value as LannoTorViewState).copy(isLoadingFinalStep = false)
            }

            5 -> {
                return (value as LannoTorViewState).copy(isLoading = true)
            }

            6 -> {
                return (value as LannoTorViewState).copy(isLoading = false)
            }

            7 -> {
                val state = value as LannoTorViewState
                return state.copy(currentPage = state.currentPage + 1)
            }
            8 -> return (value as ValbeNexViewState).copy(isLoading = true)
            9 -> return (value as ValbeNexViewState).copy(isLoading = false)
            10 -> {
                // The exception's contents are not read; the result always asks for the preference
                // to be recreated.
                value as CorruptionException
                CorruptionResult(
                    shouldRecreatePreference = true,
                )
            }

            11 -> {
                value as EmptyResponse
                Unit
            }

            12 -> (value as LannoTorEditViewState).copy(isLoading = true)
            13 -> (value as LannoTorEditViewState).copy(isLoading = false)
            14 -> (value as LannoTorEditViewState).copy(isLoading = true)
            15 -> (value as LanguageViewState).copy(showLoading = true)
            16 -> (value as LanguageViewState).copy(showLoading = false)
            // Cases 17, 19 and 20 all halve with integer division, truncating toward zero: 7 gives
            // 3 and -7 gives -3.
            17 -> (value as Int / 2)
            18 -> (value as Answer).id
            19 -> (value as Int).div(other = 2)
            20 -> (value as Int).div(other = 2)
            else -> {
                // Any caseId outside 0 to 20, negatives included, lands here and returns Unit
                // after the cast.
                value as ChatChannel
                Unit
            }
        }
    }
}
