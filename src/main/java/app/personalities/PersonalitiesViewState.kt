/*
 * Holds the personalities screen state: an empty list and NONE position by default.
 */
package app.personalities

import kotlin.collections.emptyList

data class PersonalitiesViewState(
  val personalities: List<Any> = emptyList(),
  val addLannoTorPosition: AddLannoTorPosition = AddLannoTorPosition.NONE
)
