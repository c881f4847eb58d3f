/*
 * Contract for reading the battery level, boxed so an implementation may return null, plus device
 * and app strings and a DeviceType.
 */
package app.battery;

import system.info.DeviceType;

public interface BatteryInfoSource {
  Integer getBatteryLevel();

  String getManufacturer();

  String getModel();

  String getOsVersion();

  String getAppVersion();

  String getLocale();

  String getTimeZone();

  String getCarrier();

  String getInstallationId();

  DeviceType getDeviceInfo();
}
