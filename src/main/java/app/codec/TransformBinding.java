/*
 * Pairs a Transformer with an input class and an output class; all three are final fields set once
 * in the constructor.
 */
package app.codec;

public final class TransformBinding {

	public final Transformer transformer;
	public final Class inputType;
	public final Class outputType;

	public TransformBinding(Class inputType, Class outputType, Transformer transformer) {
		this.inputType = inputType;
		this.outputType = outputType;
		this.transformer = transformer;
	}
}
