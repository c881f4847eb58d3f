/*
 * Holds one shared default `Br.h_2` instance, created when the class initializes.
 */
package app.player.core;

public final class ConstantsHolder {
    public static final Br.h_2 DEFAULT = new Br.h_2();
}
