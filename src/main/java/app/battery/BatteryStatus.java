/*
 * Five charge states, with UNKNOWN first so its ordinal is 0.
 */
package app.battery;

public enum BatteryStatus {
  UNKNOWN,
  CHARGING,
  DISCHARGING,
  NOT_CHARGING,
  FULL
}
