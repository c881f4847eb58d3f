package app.codec;

import ff.g_2;

import if_.x_2;

import java.nio.ByteBuffer;

import pf.v_2;

import tf.f_2;

import tf.b_2;

import Cf.c_2;

public final class BufferDecoder implements Transformer {

	/**
	 * Mode 0 returns its input unchanged, so one shared instance is enough.
	 */
	public static final BufferDecoder IDENTITY = new BufferDecoder(0);
	public final int mode;

	public BufferDecoder(int mode) {
		this.mode = mode;
	}

	@Override
	public final x_2 transform(x_2 input, g_2 options) {
		// Mode 0 passes the input through unchanged; any other mode decodes its buffer.
		switch(mode) {
			case 0:
				return input;
		default:
				// Assumes the input wraps a b_2 whose nested holder is an f_2 that yields the
				// buffer; any other shape fails the cast.
				ByteBuffer buffer = ((f_2)((b_2)input.get()).a.b).a();
				return new v_2(c_2.b(buffer));
		}
	}
}
