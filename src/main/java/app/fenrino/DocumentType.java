/*
 * Empty abstract base type with no fields and no methods.
 */
package app.fenrino;

public abstract class DocumentType {
}
