/*
 * Acts as one of two block parsers chosen by kind: kind 1 wraps an A_2, and other kinds wrap a
 * Gt.f_2. With kind 0 it starts a block at state.c through i and answers true from g and c. Other
 * kinds start nothing and defer g and c to the superclass.
 */
package app.parse;

import Gt.A_2;

public final class DualBlockParser extends It.a_2 {
    public final int kind;
    public final Gt.a_2 delegate;

    public DualBlockParser(int kind) {
        this.kind = kind;
        this.delegate = kind == 1 ? new A_2() : new Gt.f_2();
    }

    @Override
    public final Gt.a_2 f() {
        return kind == 0 ? (Gt.f_2) this.delegate : (A_2) this.delegate;
    }

    @Override
    public final ParseResult i(Dt.i_2 state) {
        return this.kind == 0 ? ParseResult.of(state.c) : null;
    }

    @Override
    public boolean g() {
        return this.kind == 0 || super.g();
    }

    @Override
    public boolean c(Gt.a_2 other) {
        return this.kind == 0 || super.c(other);
    }

    /**
     * Lines are ignored for every kind.
     */
    @Override
    public void a(Ht.b_2 line) {

    }
}
