/*
 * Holds two encoders built once from the KEY and VALUE constants of DateField.
 */
package data.serialization;

import serialtypes.SerializerType;
import encoding.Encoder;

public abstract class Serializers {
    public static final SerializerType keySerializer = Encoder.of(DateField.KEY);
    public static final SerializerType valueSerializer = Encoder.of(DateField.VALUE);
}
