package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

/** Test helper: a second player that speaks the wire protocol straight to the stand-in (no second phone). */
public final class WireClient {
	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	public int id;

	/** Logs in and runs the login sequence to the farm, asking for no images or item types. */
	public WireClient(String account) throws Exception {
		// With a 15-second read timeout, expect() fails with a timeout instead of hanging when a
		// type never comes.
		this.socket = new Socket("127.0.0.1", GameRun.server.getGamePort());
		this.socket.setSoTimeout(15000);
		this.in = new DataInputStream(this.socket.getInputStream());
		this.out = new DataOutputStream(this.socket.getOutputStream());
		this.send(new Packet(56).putByte(48));
		this.send(new Packet(57).putUTF(account).putUTF("123456").putUTF("1.2.5"));
		// The id is the first int of the login reply; the farm request below and the tests use it.
		this.id = this.expect(57).readInt();
		this.expect(62);
		this.send(new Packet(64));
		this.expect(65);
		this.send(new Packet(67).putInt(this.id));
		this.expect(69);
	}

	public void send(Packet packet) throws Exception {
		byte[] payload = packet.toByteArray();
		// Frame: type byte, int length, then the payload.
		this.out.writeByte(packet.type);
		this.out.writeInt(payload.length);
		this.out.write(payload);
		this.out.flush();
	}

	/** Reads messages until one of this type comes, and returns its payload. */
	public DataInputStream expect(int type) throws Exception {
		while (true) {
			// Other types are dropped unread. The type is read as a signed byte, so only types 0
			// to 127 can match.
			int got = this.in.readByte();
			byte[] payload = new byte[this.in.readInt()];
			this.in.readFully(payload);
			if (got == type) {
				return new DataInputStream(new ByteArrayInputStream(payload));
			}
		}
	}

	public void close() throws Exception {
		this.socket.close();
	}
}
