/*
 * Empty abstract base type that steps such as Skip extend.
 */
package app.pipeline2;

public abstract class Step {

}
