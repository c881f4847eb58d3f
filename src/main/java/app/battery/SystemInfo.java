/*
 * An immutable snapshot of battery and power state, with equality, hashing and text built from all
 * four fields. copy$default makes a changed copy, taking each field either from the source or from
 * its arguments as a bit mask chooses.
 */
package app.battery;

public final class SystemInfo {
  public final boolean batteryFullOrCharging;
  public final int batteryLevel;
  public final boolean onExternalPowerSource;
  public final boolean powerSaveMode;

  /**
   * With no arguments the level is -1 and all three flags are false.
   */
  public SystemInfo() {
    this(-1, false, false, false);
  }

  public SystemInfo(int batteryLevel, boolean batteryFullOrCharging, boolean powerSaveMode, boolean onExternalPowerSource) {
    this.batteryFullOrCharging = batteryFullOrCharging;
    this.batteryLevel = batteryLevel;
    this.powerSaveMode = powerSaveMode;
    this.onExternalPowerSource = onExternalPowerSource;
  }

  // Bits of mask select which values are taken from systemInfo instead of the arguments.
  public static SystemInfo copy$default(SystemInfo systemInfo, boolean batteryFullOrCharging, int batteryLevel, boolean powerSaveMode, boolean onExternalPowerSource, int mask) {
    boolean newFullOrCharging = batteryFullOrCharging;
    // For example, mask 2 keeps the source's level and takes the other three values from the
    // arguments, while mask 15 returns an equal copy.
    if ((mask & 1) != 0) {
      newFullOrCharging = systemInfo.batteryFullOrCharging;
    }
    int newLevel = batteryLevel;
    if ((mask & 2) != 0) {
      newLevel = systemInfo.batteryLevel;
    }
    boolean newPowerSaveMode = powerSaveMode;
    if ((mask & 4) != 0) {
      newPowerSaveMode = systemInfo.powerSaveMode;
    }
    boolean newExternalPower = onExternalPowerSource;
    if ((mask & 8) != 0) {
      newExternalPower = systemInfo.onExternalPowerSource;
    }
    // The source is dereferenced even when mask is 0, so a null systemInfo always throws
    // NullPointerException.
    systemInfo.getClass();
    // The constructor takes the level first, unlike this method's parameters, so the values are
    // reordered here.
    return new SystemInfo(newLevel, newFullOrCharging, newPowerSaveMode, newExternalPower);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SystemInfo)) {
      return false;
    }
    SystemInfo systemInfo = (SystemInfo) obj;
    boolean otherFullOrCharging = systemInfo.batteryFullOrCharging;
    boolean fullOrCharging = this.batteryFullOrCharging;
    if (fullOrCharging != otherFullOrCharging) {
      return false;
    }
    if (this.batteryLevel != systemInfo.batteryLevel) {
      return false;
    }
    return this.powerSaveMode == systemInfo.powerSaveMode ? this.onExternalPowerSource == systemInfo.onExternalPowerSource : false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order with multiplier 31, using the same fields as equals.
    // For example, true, 50, false, false gives ((1231 * 31 + 50) * 31 + 1237) * 31 + 1237 =
    // 36760355.
    int hash = Boolean.hashCode(this.batteryFullOrCharging) * 31;
    int combined = ((hash + Integer.hashCode(this.batteryLevel)) * 31 + Boolean.hashCode(this.powerSaveMode)) * 31;
    return Boolean.hashCode(this.onExternalPowerSource) + combined;
  }

  @Override
  public final String toString() {
    return "SystemInfo(batteryFullOrCharging=" + this.batteryFullOrCharging + ", batteryLevel=" + this.batteryLevel + ", powerSaveMode=" + this.powerSaveMode + ", onExternalPowerSource=" + this.onExternalPowerSource + ")";
  }
}
