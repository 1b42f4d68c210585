/*
 * Carries one network message as a type byte and a payload. The int constructor builds an outgoing
 * packet: each put method writes into a growing byte buffer and returns this for chaining, and
 * toByteArray finishes it. The byte-array constructor wraps received bytes for reading through
 * stream(). Each instance works one way only, and the other direction's stream stays null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// one message: a type and its payload (read through stream() when received, written through output() when sent)
public final class Packet {
	public byte type;
	private DataInputStream input;
	private ByteArrayOutputStream bytes;
	private DataOutputStream output;

	public Packet(int type) {
		// The type is truncated to one byte, so 300 becomes 44.
		this.type = (byte) type;
		this.bytes = new ByteArrayOutputStream();
		this.output = new DataOutputStream(this.bytes);
	}

	public Packet(byte type, byte[] payload) {
		this.type = type;
		this.input = new DataInputStream(new ByteArrayInputStream(payload));
	}

	public final DataInputStream stream() {
		return this.input;
	}

	public final DataOutputStream output() {
		return this.output;
	}

	// chained writers for requests (a byte array never fails)
	public final Packet putByte(int value) {
		try {
			this.output.writeByte(value);
		} catch (IOException e) {
		}
		return this;
	}

	public final Packet putShort(int value) {
		try {
			this.output.writeShort(value);
		} catch (IOException e) {
		}
		return this;
	}

	public final Packet putInt(int value) {
		try {
			this.output.writeInt(value);
		} catch (IOException e) {
		}
		return this;
	}

	public final Packet putBoolean(boolean value) {
		// Booleans go out as a single byte, 1 or 0.
		return this.putByte(value ? 1 : 0);
	}

	public final Packet putUTF(String value) {
		try {
			this.output.writeUTF(value);
		} catch (IOException e) {
		}
		return this;
	}

	public final byte[] toByteArray() {
		return this.bytes.toByteArray();
	}
}
