/*
 * Mutable pair of an owner and an arbitrary value, both null until assigned.
 */
package ui.backpress;

import androidx.lifecycle.o0_2;

public final class LifecycleBinding {
   public o0_2 owner;
   public Object value;
}
