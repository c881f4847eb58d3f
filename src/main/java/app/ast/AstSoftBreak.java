/*
 * Soft-break node kind with no state, reached through its one shared instance.
 */
package app.ast;

public final class AstSoftBreak extends AstNode {

  public static final AstSoftBreak instance = new AstSoftBreak();
}
