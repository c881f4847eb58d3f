/*
 * Document container kind with no state, used through its one shared instance.
 */
package app.ast;

public final class AstDocument extends AstContainer {

  public static final AstDocument instance = new AstDocument();
}
