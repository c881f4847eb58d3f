/*
 * Static holders: a singleton instance, a fixed EMPTY_RESULT holder made of three nulls, and a
 * mutable pendingResult shared process-wide.
 */
package coroutine.internal;

import matcher.FuzzyMatcherHolder;

import org.jetbrains.annotations.NotNull;

public final class CoroutineSentinels {
   public static FuzzyMatcherHolder pendingResult;
   @NotNull
   public static final CoroutineSentinels INSTANCE = new CoroutineSentinels();
   public static final FuzzyMatcherHolder EMPTY_RESULT = new FuzzyMatcherHolder((Object)null, (Object)null, (Object)null);
}
