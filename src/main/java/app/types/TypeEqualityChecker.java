/*
 * Decides whether two TypeConstructorRef values count as equal, leaving the rule to each
 * implementation.
 */
package app.types;

import typecore.TypeConstructorRef;

public interface TypeEqualityChecker {
    boolean areEqual(TypeConstructorRef a, TypeConstructorRef b);
}
