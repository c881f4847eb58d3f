package app.screen.session;

import T0.b0_2;
import T0.g0_2;

public final class FloatValueCallback implements x1.a_2 {

    public final b0_2 state;

    public FloatValueCallback(b0_2 state) {
        this.state = state;
    }

    @Override
    public final long v0(int source, long offset, long otherOffset) {
        // the low 32 bits of the packed offset hold its y component
        float intBitsToFloat = Float.intBitsToFloat((int) (offset & 4294967295L));
        ((g0_2) this.state).k(intBitsToFloat);
        return 0L;
    }
}
