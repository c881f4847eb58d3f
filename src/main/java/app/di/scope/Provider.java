package app.di.scope;

import inject.BaseProvider;

/**
 * Marker type for the providers in this scope package.
 */
public interface Provider extends BaseProvider {}
