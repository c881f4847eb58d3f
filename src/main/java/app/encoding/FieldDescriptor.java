/*
 * Names a field for encoding and maps annotation classes to annotation values; equality and
 * hashing use both the name and the map.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import o5.d_2;

public final class FieldDescriptor {

	public final String name;
	public final Map properties;

	public FieldDescriptor(String name, Map properties) {
		this.name = name;
		this.properties = properties;
	}

	/**
	 * Returns a d_2 built from the name.
	 */
	public static d_2 builder(String name) {
		return new d_2(name);
	}

	/**
	 * Uses an empty map, so getAnnotation returns null for every type.
	 */
	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name, Collections.emptyMap());
	}

	public final Annotation getAnnotation(Class annotationType) {
		// Looks up by annotation class; an absent key gives null.
		return (Annotation)this.properties.get(annotationType);
	}

	public final java.lang.String toString() {
		// Prints only the map values, not their class keys.
		return "FieldDescriptor{name="+this.name+", properties="+this.properties.values()+"}";
	}

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(!(obj instanceof FieldDescriptor)) {
			return false;
		} else {
			FieldDescriptor other = (FieldDescriptor)obj;
			String otherName = other.name;
			return this.name.equals(otherName) && this.properties.equals(other.properties);
		}
	}

	@Override
	public final int hashCode() {
		int result = this.name.hashCode();
		// Hash is 31 × name hash plus map hash; name "a" (97) with an empty map (0) gives 3007.
		return properties.hashCode() + result * 31;
	}
}
