/*
 * Checks text typed into a poll option's numeric field against its bounds and writes the item,
 * with or without an error, back into the shared list state.
 */
package app.poll

import co.landero.luzia.R
import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Implements Function1 so an instance can be passed straight as an onValueChange lambda. The item
 * and index are fixed at construction, and each update copies from that item.
 */
class ValueChangeHandler(
   private val listState: MutableState<List<PollSwitchItem>>,
   private val fieldState: PollSwitchInput,
   private val index: Int,
   private val item: PollSwitchItem,
   private val context: Context,
   private val onChange: (List<PollSwitchItem>) -> Unit)
   : Function1<String, Unit> {
   override fun invoke(newValue: String) {
      // Works on a copy so the state receives a new list rather than a mutated one.
      val newItemsList = listState.value.toMutableList()
      val defaultItemValue = item.pollSwitchInput
      // Blank input, such as empty or spaces only, clears any error without checking bounds.
      if (newValue.isBlank()) {
         newItemsList[index] = item.copy(
            pollSwitchInput = defaultItemValue?.copy(
               value = newValue
            ),
            pollOptionError = null,
         )
      } else {
         // toInt with default value
         val minValue = fieldState.minValue?.toString()?.toIntOrNull() ?: 1

         // toInt with default value
         val maxValue = fieldState.maxValue?.toString()?.toIntOrNull() ?: Int.MAX_VALUE
         // Non-integer text such as "2.5" or "abc" gives null and falls into the error branch.
         // With no minValue and a maxValue of 5, "1" to "5" pass.
         val number = newValue.toIntOrNull()
         // Both bounds are inclusive: with maxValue 10, inputs 1 and 10 pass and 0 or 11 fail. A
         // missing maxValue leaves the range open at the top.
         if (number != null && number in minValue..maxValue) {
            newItemsList[index] = item.copy(
               pollSwitchInput = defaultItemValue?.copy(
                  value = newValue
               ),
               pollOptionError = null,
            )
         } else {
            // Display error message
            newItemsList[index] = item.copy(
               pollSwitchInput = defaultItemValue?.copy(
                  value = newValue
               ),
               pollOptionError = PollOptionNumberExceed(
                  context.getString(
                     R.string.chat_poll_option_input_helper_text,
                     minValue,
                     maxValue
                  )),
            )
         }
      }

      // Every branch keeps the raw text, even when invalid, so the user can keep editing. The
      // state is stored before onChange runs.
      listState.value = newItemsList
      onChange(newItemsList)
   }
}
