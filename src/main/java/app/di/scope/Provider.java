/*
 * Gives this package's providers the dagger.internal.Provider contract under a local name.
 */
package app.di.scope;

public interface Provider extends dagger.internal.Provider {}
