/*
 * Holds one CustomBestieViewModel constant, built from the label "KotlinTypeRefiner" and 0.
 */
package app.types;

import typeinfo.CustomBestieViewModel;

public abstract class TypeRefinerKind {
    public static final CustomBestieViewModel KOTLIN_TYPE_REFINER = new CustomBestieViewModel("KotlinTypeRefiner", 0);
}
