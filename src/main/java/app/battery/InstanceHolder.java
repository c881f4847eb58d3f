/*
 * Gives every implementing type the constant SharedInstances.instance.
 */
package app.battery;

public interface InstanceHolder {
  SharedInstances instance = SharedInstances.instance;
}
