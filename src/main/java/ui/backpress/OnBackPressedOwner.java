/*
 * Contract exposing a ChatAction through getOnBackPressedDispatcher, on top of the extended
 * lifecycle interface.
 */
package ui.backpress;

public interface OnBackPressedOwner extends androidx.lifecycle.B_2 {
   ChatAction getOnBackPressedDispatcher();
}
