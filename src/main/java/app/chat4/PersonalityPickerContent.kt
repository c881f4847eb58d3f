/*
 * Composable body that takes the scaffold padding. It reads the current ChatDetailUiState from
 * selectedState and keeps one ViewActionDispatcher per viewModel in the composer's slots. It then
 * hands both, with the constructor's other values, to ChatDetailContent.
 */
package app.chat4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import app.chatdetail.ChatDetailContent
import app.model.ChatListItem

/**
 * Scaffold content of the chat detail screen: reads the current [ChatDetailUiState]
 * and renders the screen body with it inside the given padding.
 */
class PersonalityPickerContent(
    private val listState: LazyPagingItems<ChatListItem>,
    private val viewModel: ChatDetailViewModel,
    private val content: Function2<Composer, Int, Unit>,
    private val selectedId: Long?,
    private val isEnabled: Boolean,
    private val selectedState: MutableState<*>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        v: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        if ((changed and 6) == 0) {
            // When bits 1–2 of changed are 0, they are filled from composer.g(v): 4 if it returns
            // true, otherwise 2.
            changed = changed or if (((composer as ComposerImpl).g(v))) 4 else 2
        }
        val c = composer as ComposerImpl
        // With changed = 18 the masked value is 18, so if c.B() is also true only c.R() runs and
        // ChatDetailContent is not called; changed = 20 masks to 16 and always renders.
        if ((changed and 19) == 18 && c.B()) {
            c.R()
        } else {
            // Throws ClassCastException if selectedState holds anything other than a
            // ChatDetailUiState.
            val scrollState = selectedState.value as ChatDetailUiState
            c.X(-1022817909)
            val viewModelChanged = c.i(viewModel)
            var onViewAction = c.L()
            // A new dispatcher is built only when c.i(viewModel) returns true or the read slot
            // holds Composer.Empty; otherwise the stored instance is reused.
            if (viewModelChanged || onViewAction == Composer.Empty) {
                onViewAction = ViewActionDispatcher(viewModel, 2)
                c.i0(onViewAction)
            }
            c.p(false)
            // The last argument keeps bits 1–3 of changed and sets 512; for changed = 4 it is 516.
            ChatDetailContent(
                v,
                scrollState,
                listState,
                viewModel,
                content,
                onViewAction as Function1<Any?, Unit>,
                selectedId,
                isEnabled,
                c,
                (changed and 14) or 512,
            )
        }
    }
}
