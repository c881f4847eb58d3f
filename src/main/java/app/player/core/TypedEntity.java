package app.player.core;

import descriptors.SourceElement;

import java.util.Map;

import name.FqName;

import types.KotlinType;

/**
 * Describes an entity with a source element, a Kotlin type, an attribute map and a qualified name.
 */
public interface TypedEntity {
    SourceElement getSource();

    KotlinType getType();

    Map getAttributes();

    FqName getDescriptor();
}
