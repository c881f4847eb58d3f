package ui2

/** Whether a tab is the chosen one; a chosen tab shows its trailing mark when selected. */
enum class EditMode { UNSELECTED, SELECTED }
