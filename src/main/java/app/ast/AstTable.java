/*
 * Table node kind with no state, used through a single shared static instance.
 */
package app.ast;

public final class AstTable extends AstNode {

    public static final AstTable instance = new AstTable();
}
