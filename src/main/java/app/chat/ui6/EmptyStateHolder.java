/*
 * Holds one e_2 built around EmptyStateContent.instance, created once when the class initializes.
 */
package app.chat.ui6;

import b1.e_2;

public abstract class EmptyStateHolder {
    public static final e_2 lambda = new e_2(EmptyStateContent.instance, false, -1445371846);
}
