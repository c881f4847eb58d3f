/*
 * Empty abstract base class that declares no members of its own.
 */
package app.zenledor;

public abstract class ModelBase {
}
