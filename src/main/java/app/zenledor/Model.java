/*
 * Empty abstract subtype of ModelBase that adds no members.
 */
package app.zenledor;

public abstract class Model extends ModelBase {
}
