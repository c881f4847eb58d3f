/*
 * Empty abstract base for view events such as OnCreate.
 */
package app.home;

public abstract class ViewEvent {

}
