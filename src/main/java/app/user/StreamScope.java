/*
 * Marker interface that adds no members to BaseScope.
 */
package app.user;

import scope.BaseScope;

public interface StreamScope extends BaseScope {
}
