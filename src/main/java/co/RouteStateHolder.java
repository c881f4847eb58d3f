/*
 * Mutable holder of a current value, an insertion-ordered map of entries and a two-argument
 * factory; the factory starts as FallbackFunction(8) and can be replaced.
 */
package co;

import serial.FallbackFunction;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

public final class RouteStateHolder {
  public Object value;
  public final LinkedHashMap entries = new LinkedHashMap<>();
  public Function2 factory;
  public RouteStateHolder() {
    this.factory = new FallbackFunction(8);
  }
}
