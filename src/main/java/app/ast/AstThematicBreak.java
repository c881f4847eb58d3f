/*
 * Thematic-break node kind with no state, reached through one shared instance.
 */
package app.ast;

public final class AstThematicBreak extends AstNode {

  public static final AstThematicBreak instance = new AstThematicBreak();
}
