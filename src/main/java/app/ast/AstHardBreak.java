/*
 * Hard-break node kind with no state, reached through its one shared instance.
 */
package app.ast;

public final class AstHardBreak extends AstNode {

  public static final AstHardBreak instance = new AstHardBreak();
}
