/*
 * Continuation that saves the resumed result and sets the sign bit of label, since 0x80000000
 * equals Integer.MIN_VALUE. It then calls AppSettingsHolder.loadAppSettings again with itself.
 */
package app.suspend;

import settings.AppSettingsHolder;

public final class LoadAppSettingsContinuation extends dr.c_2 {

  public int label;

  public final AppSettingsHolder host;

  public AppSettingsHolder owner;

  public Object result;

  public LoadAppSettingsContinuation(AppSettingsHolder host, br.c_2 completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 0x80000000;
    return this.host.loadAppSettings(this);
  }
}
