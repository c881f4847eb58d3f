/*
 * Continuation that saves the resumed result, sets the sign bit of label, then re-enters
 * MappingCollector.emit with null and itself.
 */
package app.home;

import app.chat.ui.MappingCollector;

public final class ValueContinuation extends dr.c_2 {
  public Object result;
  public int label;
  public final MappingCollector host;

  public ValueContinuation(MappingCollector host, br.c_2 completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.host.emit(null, this);
  }
}
