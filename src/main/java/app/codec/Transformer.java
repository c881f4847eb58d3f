/*
 * Contract that maps one x_2 resource to another x_2, given g_2 options.
 */
package app.codec;

import ff.g_2;

import if_.x_2;

public interface Transformer {
	public abstract x_2 transform(x_2 resource, g_2 options);
}
