package sessionconfig;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fetching error logger.
 */
public final class FetchErrorLogger extends dr.i_2 implements Function2 {

    public Object message;

    public FetchErrorLogger(int arity, br.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        FetchErrorLogger logger = new FetchErrorLogger(2, continuation);
        logger.message = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a String and obj2 a continuation, or ClassCastException follows. Each call
        // builds a fresh instance, so message is never shared.
        return ((FetchErrorLogger) create((String) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        // Only logs the message. The error is not rethrown, and the result is Unit.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.message);
        return Unit.INSTANCE;
    }
}
