/*
 * A BaseSource subtype whose subclasses must supply an integer count.
 */
package app.ui;

public abstract class CountingSource extends BaseSource {
   public abstract int count();
}
