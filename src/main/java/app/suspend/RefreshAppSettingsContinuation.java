package app.suspend;

import settings.AppSettingsHolder;

public final class RefreshAppSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public int label;

  public final AppSettingsHolder host;

  public AppSettingsHolder owner;

  public Object result;

  public RefreshAppSettingsContinuation(AppSettingsHolder host, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 0x80000000;
    return this.host.refreshAppSettings(this);
  }
}
